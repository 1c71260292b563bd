/*
 * Sends a player with the list permission the stored keywords, printed in Set toString form such
 * as [foo, bar] inside the KeywordList message; other players get the no-permission message.
 */
package co.zenranor.ultrachat.commands.admin.keylogger;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.admin.Keylogger;

import org.bukkit.entity.Player;

public class WordList {

	public void Command(Player player, String[] args) {

		if (player.hasPermission("UltraChat.Keylogger.List")) {

			player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+UltraChatPlugin.messages.get("KeywordList").replaceAll("<Words>",
					Keylogger.keywords.keySet().toString()));

		} else {
			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
		}

	}

}

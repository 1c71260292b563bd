package co.zenranor.ultrachat.commands.channel;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Get {

	public void Command(Player player, String[] args) {

		if (player.hasPermission("UltraChat.Channels.Get")
				|| player.hasPermission("UltraChat.Channels.*") || player.hasPermission("UltraChat.*")) {

			// Adding "" keeps replace from receiving null; a player with no channel entry sees
			// the text "null".
			String Get = ChatColor.GREEN+UltraChatPlugin.messages.get("Get").replace("<Channel>",
						UltraChat.players.get(player.getName()) + "");
			player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+Get);

		} else {

			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));

		}
	}

}

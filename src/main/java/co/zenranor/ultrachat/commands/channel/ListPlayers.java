/*
 * Lists channels, or the members of one channel, for a player who holds the list, channel wildcard
 * or global wildcard permission. With exactly two arguments it sends the whole channel collection.
 * Otherwise it looks up args[2] in lowercase and sends either that channel's member list or a
 * does-not-exist message.
 */
package co.zenranor.ultrachat.commands.channel;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class ListPlayers {
	
	public void Command(Player player, String[] args) {
		
		if (!(player.hasPermission("UltraChat.Channels.List")) && !(player.hasPermission("UltraChat.Channels.*")) && !(player.hasPermission("UltraChat.*"))) {

			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));

		} else {

			if (args.length == 2) {
				// The channel collection is inserted through its toString form.
				String List = ChatColor.RED+UltraChatPlugin.messages.get("List").replaceAll("<Channels>", UltraChat.Channels.toString());
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+List);
			} else if (UltraChat.Channels.contains(args[2].toLowerCase())) {

				// Appending "" turns a channel with no member list into the text null rather than
				// passing null to replaceAll.
				String ListPeople = ChatColor.RED+UltraChatPlugin.messages.get("ListPeople").replace("<Channel>",
						args[2].toLowerCase()).replaceAll("<Players>",
								UltraChat.Channel.get(args[2].toLowerCase()) + "");
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+ListPeople);

			} else {
				String DoesNotExist = ChatColor.RED+UltraChatPlugin.messages.get("DoesNotExist").replace("<Channel>", args[2].toLowerCase());
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+DoesNotExist);

			}

		}
		
	}

}

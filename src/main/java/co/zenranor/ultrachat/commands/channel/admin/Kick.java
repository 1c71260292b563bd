/*
 * Handles the admin command that removes an online player from a channel, where args[3] names the
 * player and args[4] the channel. It resolves the player by name and confirms the channel has a
 * member list. It then points the player at the default channel in the player-to-channel map,
 * takes them out of the channel's members and adds them to the default channel's members once.
 * Each failure path sends one prefixed error message instead.
 */
package co.zenranor.ultrachat.commands.channel.admin;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Kick {

	public void Command(Player player, String[] args) {
		if (args.length < 5) {
			String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Channels Admin Kick <Player> <Channel>");
			player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + ProperCommand);	
		} else {
			// All three reply texts are built up front so each branch only picks one to send.
			String DoesNotExist = ChatColor.RED + UltraChatPlugin.messages.get("DoesNotExist").replace("<Channel>", args[4].toLowerCase());
			String Offline = ChatColor.RED + UltraChatPlugin.messages.get("NotOnline").replaceAll("<Player>", args[3]);
			
			String Kick = ChatColor.RED + UltraChatPlugin.messages.get("Kick").replaceAll("<Player>", args[3]).replace("<Channel>", args[4]);

			Player target = Bukkit.getPlayer(args[3]);
			
			if (target != null) {
				// Whether the channel exists is judged by the in-memory member map, not the stored
				// channel list.
				if (UltraChat.Channel.get(args[4].toLowerCase()) != null) {
					UltraChat.players.put(target.getName(), UltraChatPlugin.DefaultChannel.toLowerCase());	
					List<String> channel = UltraChat.Channel.get(args[4].toLowerCase());
					channel.remove(target.getName());
					List<String> defaultChannel = UltraChat.Channel.get(UltraChatPlugin.DefaultChannel.toLowerCase());
					// The containment check keeps a duplicate name out of the default channel's
					// list when the player is already a member.
					if (!defaultChannel.contains(target.getName())) {
						defaultChannel.add(target.getName());
					}
					// The list was changed in place, so this put stores the same list back under
					// the same key.
					UltraChat.Channel.put(args[4].toLowerCase(), channel);
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + Kick);
				} else {
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + DoesNotExist);
				}
			} else {
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + Offline);	
			}
		}
	}
}

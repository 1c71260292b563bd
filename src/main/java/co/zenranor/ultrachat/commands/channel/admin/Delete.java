/*
 * Handles the admin command that removes a channel. After checking the argument count and refusing
 * the default channel, it drops the lowercased name from the stored "Channels" list and saves the
 * config. It then moves each member of the removed channel into the default channel's member list
 * and player-to-channel map, and removes the channel's entry from the member map. The sending
 * player is also reset to the default channel if they were in the deleted one.
 */
package co.zenranor.ultrachat.commands.channel.admin;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.io.IOException;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Delete {

	UltraChatPlugin plugin;
	
	public Delete(UltraChatPlugin instance) {
		plugin = instance;
	}
	
	public void Command(Player player, String[] args) {
		if (args.length < 4) {
			String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Channels Admin Delete <Channel>");
			player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + ProperCommand);	
		} else if (args[3].equalsIgnoreCase(UltraChatPlugin.DefaultChannel)) {
			player.sendMessage(UltraChatPlugin.messages.get("DeleteDefaultChannel").replaceAll("<Channel>", args[3]));
		} else {
			List<String> configChannels = UltraChatPlugin.globalDetaConfig.getStringList("Channels");
			
			// A channel counts as existing if it is in either the stored list or the in-memory
			// member map.
			if (!configChannels.contains(args[3].toLowerCase()) && UltraChat.Channel.get(args[3].toLowerCase()) == null) {
				String DoesNotExist = ChatColor.RED + UltraChatPlugin.messages.get("DoesNotExist").replace("<Channel>", args[3].toLowerCase());
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + DoesNotExist);		
			} else {
				configChannels.remove(args[3].toLowerCase());
				UltraChatPlugin.globalDetaConfig.set("Channels", configChannels);
				UltraChat.Channels = configChannels;
				try {
					UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Members are moved before the channel's map entry is removed, because the loop
				// reads that entry. This step needs the default channel to already have a member
				// list.
				List<String> DefaultChannel = UltraChat.Channel.get(UltraChatPlugin.DefaultChannel.toLowerCase());
				for (String targetString : UltraChat.Channel.get(args[3].toLowerCase())) {
					DefaultChannel.add(targetString);
					UltraChat.players.put(targetString, UltraChatPlugin.DefaultChannel.toLowerCase());
				}
				UltraChat.Channel.remove(args[3].toLowerCase());
				// The sender is checked separately, since the loop above only reassigns names
				// listed as members of the deleted channel.
				if (args[3].equalsIgnoreCase(UltraChat.players.get(player.getName()))) {
					UltraChat.players.put(player.getName(), UltraChatPlugin.DefaultChannel.toLowerCase());
				}
				String Delete = ChatColor.RED + UltraChatPlugin.messages.get("Delete").replace("<Channel>", args[3].toLowerCase());
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + Delete);	
			}
		}
	}
	
}

/*
 * Handles the admin command that adds a chat channel. It checks the argument count and rejects a
 * name that is already in the stored "Channels" list or equal to "global". Otherwise it appends
 * the lowercased name to the stored list, mirrors it into the in-memory channel list and member
 * map, saves the config file and tells the player. The channel name is always args[3], lowercased.
 */
package co.zenranor.ultrachat.commands.channel.admin;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Create {
	
	
	UltraChatPlugin plugin;
	
	public Create(UltraChatPlugin instance) {
		plugin = instance;
	}
	
	public void Command(Player player, String[] args) {
		if (args.length < 4) {
			// Fewer than four arguments means no channel name was given, so the <Command>
			// placeholder is filled with the usage line instead.
			String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Channels Admin Create <Channel>");
			player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + ProperCommand);	
		} else {
			List<String> configChannels = UltraChatPlugin.globalDetaConfig.getStringList("Channels");
			
			// "global" is refused because the chat listener uses that name for messages sent to
			// every online player.
			if (configChannels.contains(args[3].toLowerCase()) || args[3].equalsIgnoreCase("global")) {
				String AlreadyExists = ChatColor.RED + UltraChatPlugin.messages.get("AlreadyExists").replace("<Channel>", args[3].toLowerCase());
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + AlreadyExists);		
			} else {
				configChannels.add(args[3].toLowerCase());
				UltraChatPlugin.globalDetaConfig.set("Channels", configChannels);
				UltraChat.Channels = configChannels;
				// The new channel starts with an empty member list, so later lookups in the member
				// map return a list rather than null.
				UltraChat.Channel.put(args[3].toLowerCase(), new ArrayList<String>());
				try {
					// A failed save is only printed; the in-memory list and map already hold the
					// new channel either way.
					UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				String Create = ChatColor.RED + UltraChatPlugin.messages.get("Create").replace("<Channel>", args[3].toLowerCase());
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + Create);	
			}
		}
	}
	
}

/*
 * Dispatches admin subcommands after checking the UltraChat.Admin or wildcard permission. It reads
 * the subcommand word at index 1 and passes the whole argument array to one of its own handler
 * instances, or performs a reload itself. A missing or unknown subcommand gets the admin help
 * text, with & colour codes turned into §. Matching ignores case, and several subcommands accept
 * short aliases.
 */
package co.zenranor.ultrachat.commands;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.admin.Broadcast;
import co.zenranor.ultrachat.commands.admin.Chat;
import co.zenranor.ultrachat.commands.admin.ClearChat;
import co.zenranor.ultrachat.commands.admin.Keylogger;
import co.zenranor.ultrachat.commands.admin.LastMessage;
import co.zenranor.ultrachat.commands.admin.Mute;
import co.zenranor.ultrachat.commands.admin.Spy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class AdminCommand {
	/**
	 * These handlers are created with each AdminCommand, and Mute and Spy are given a null plugin
	 * rather than the caller's plugin.
	 */
	Mute Mute = new Mute(null);
	Chat Chat = new Chat();
	Broadcast Broadcast = new Broadcast();
	Spy Spy = new Spy(null);
	ClearChat Clear = new ClearChat();
	LastMessage LastMessage = new LastMessage();
	Keylogger Keylogger = new Keylogger();
	public void Command(Player player, String[] args, UltraChatPlugin plugin){
		String AdminHelp = UltraChatPlugin.AdminHelp.replaceAll("&", "§");
	
		if(!(player.hasPermission("UltraChat.Admin")) && !(player.hasPermission("UltraChat.*"))){
			
			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
			
		
		} else if(args.length < 2) {
			
			
			// Fewer than two entries means nothing followed the Admin word.
			player.sendMessage(AdminHelp);
			
		} else {
			
			// Chat
			if(args[1].equalsIgnoreCase("C") || args[1].equalsIgnoreCase("Chat")){
				
				Chat.Command(player, args);
				
			// Mute
			} else if(args[1].equalsIgnoreCase("Mute")){
				
				Mute.Command(player, args);
				
			// Broadcast
			} else if(args[1].equalsIgnoreCase("Broadcast") || args[1].equalsIgnoreCase("Bcast")){
				
				
				Broadcast.Command(player, args);
				
				
			//Spy
			} else if(args[1].equalsIgnoreCase("Spy")){
				Spy.Command(player, args);
			} else if(args[1].equalsIgnoreCase("LastMessage") || args[1].equalsIgnoreCase("LM")){
				
				LastMessage.Command(player, args);
				
				
			} else if(args[1].equalsIgnoreCase("ClearChat") || args[1].equalsIgnoreCase("CC") || args[1].equalsIgnoreCase("Clear")){
				
				
				// ClearChat needs its own permission; without it the command does nothing and
				// sends no message.
				if(player.hasPermission("UltraChat.ClearChat") || player.hasPermission("UltraChat.*")){	
					Clear.Command();
				}
				
			} else if(args[1].equalsIgnoreCase("Keylogger") || args[1].equalsIgnoreCase("Keyword") || args[1].equalsIgnoreCase("Key")){
				Keylogger.Command(player, args);
				
			}
			
			else if(args[1].equalsIgnoreCase("Reload") || args[1].equalsIgnoreCase("rl")){
				
				if(player.hasPermission("UltraChat.Admin.Reload") || player.hasPermission("UltraChat.*")){
					// Reload disables and re-enables the plugin registered under the name
					// UltraChat, then reports success with the plugin prefix.
					Plugin Plugin = Bukkit.getPluginManager().getPlugin("UltraChat");
					Bukkit.getPluginManager().disablePlugin(Plugin);
					Bukkit.getPluginManager().enablePlugin(Plugin);
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("Reload"));
				} else {
					player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
				}
			} else {
				player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + AdminHelp);
			}
		}
	}
}

/*
 * Routes channel subcommands at index 1 of the argument array to the Join, Get, ListPlayers or
 * ChannelAdmin handler, after making sure the player has an entry in UltraChat.players. Help is
 * shown only to holders of a channel or wildcard permission, and others get the no-permission
 * message. The four routed subcommands get no permission check here.
 */
package co.zenranor.ultrachat.commands;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.channel.ChannelAdmin;
import co.zenranor.ultrachat.commands.channel.Get;
import co.zenranor.ultrachat.commands.channel.Join;
import co.zenranor.ultrachat.commands.channel.ListPlayers;

import org.bukkit.entity.Player;

 public class ChannelCommand {
	UltraChatPlugin plugin;
	/**
	 * ChannelAdmin needs the plugin, so it is built in the constructor, which runs after the field
	 * initialisers below have created the other three handlers.
	 */
	public ChannelCommand(UltraChatPlugin instance) { plugin = instance; Admin = new ChannelAdmin(plugin); }
	
	Join Join = new Join();
	Get Get = new Get();
	ListPlayers List = new ListPlayers();
	ChannelAdmin Admin;
	
	
	public void Command(Player player, String[] args){
		
		
		String ChannelHelp = UltraChatPlugin.ChannelHelp.replaceAll("&","§");
		
		// A player with no channel yet is put in the default one before any subcommand is
		// dispatched.
		if(UltraChat.players.get(player.getName()) == null) { UltraChat.players.put(player.getName(), UltraChatPlugin.DefaultChannel); }
		
		if(args.length < 2){
			
			if(player.hasPermission("UltraChat.Channel") || player.hasPermission("UltraChat.*") || player.hasPermission("UltraChat.Channel.*") ) {
				player.sendMessage(ChannelHelp);
			}	else { player.sendMessage(UltraChatPlugin.messages.get("NoPermissions")); }
			

		} else if(args[1].equalsIgnoreCase("Join")){
			Join.Command(player, args);

		} else if(args[1].equalsIgnoreCase("Get")){
			Get.Command(player, args);
			
		} else if(args[1].equalsIgnoreCase("List")){
			List.Command(player, args);
			
		} else if(args[1].equalsIgnoreCase("Admin") || args[1].equalsIgnoreCase("A") ) {
			Admin.Command(player, args);
		} else {
			if(player.hasPermission("UltraChat.Channel") || player.hasPermission("UltraChat.*") || player.hasPermission("UltraChat.Channel.*") ) {
				player.sendMessage(ChannelHelp);
			} else { player.sendMessage(UltraChatPlugin.messages.get("NoPermissions")); }
		}
	}
}

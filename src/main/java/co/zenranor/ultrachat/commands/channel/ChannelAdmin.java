/*
 * Routes channel admin subcommands. The constructor builds one handler each for create, delete and
 * kick, and Command picks one by args[2], ignoring case, after checking the admin or wildcard
 * permission. A missing or unknown subcommand gets the help text instead.
 */
package co.zenranor.ultrachat.commands.channel;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.channel.admin.Create;
import co.zenranor.ultrachat.commands.channel.admin.Delete;
import co.zenranor.ultrachat.commands.channel.admin.Kick;

import org.bukkit.entity.Player;

public class ChannelAdmin {

	UltraChatPlugin plugin;
	/**
	 * Create and Delete are built here because they need the plugin instance; Kick is built at
	 * field initialisation with no arguments.
	 */
	public ChannelAdmin(UltraChatPlugin instance){
		plugin = instance;
		Create = new Create(plugin);
		Delete = new Delete(plugin);
	}
	
	Create Create;
	Delete Delete;
	Kick Kick = new Kick();
	
	public void Command(Player player, String[] args) {
		
		// Turning & into § makes the configured help text show Minecraft colour codes.
		String ChannelAdminHelp = UltraChatPlugin.ChannelAdminHelp.replaceAll("&",  "§");
		
		if (player.hasPermission("UltraChat.Admin") || player.hasPermission("UltraChat.*")) {

			if (args.length < 3) {
				if(player.hasPermission("UltraChat.Admin") || player.hasPermission("UltraChat.*")){
					player.sendMessage(ChannelAdminHelp);
				}
				
			} else {

				if (args[2].equalsIgnoreCase("Create")) {

					Create.Command(player, args);

				} else if (args[2].equalsIgnoreCase("Delete")) {

					Delete.Command(player, args);

				} else if (args[2].equalsIgnoreCase("Kick")) {

					Kick.Command(player, args);

				} else {

					if(player.hasPermission("UltraChat.Admin") || player.hasPermission("UltraChat.*")){
						player.sendMessage(ChannelAdminHelp);
					}
				}

			}

		} else {
			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
		}

	}

}

/*
 * Handles the /UltraChat command for players. The first argument picks the channel, color, admin
 * or message subcommand handler, and no argument or an unknown one shows the root help to players
 * with the help permission. The static fields hold channel membership, mutes and per-player
 * lookups shared across the plugin. UltraChatPlugin.startUp fills them, and onDisable empties
 * them.
 */
package co.zenranor.ultrachat;

import co.zenranor.ultrachat.commands.AdminCommand;
import co.zenranor.ultrachat.commands.ChannelCommand;
import co.zenranor.ultrachat.commands.ColorCommand;
import co.zenranor.ultrachat.commands.MessageCommand;

import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UltraChat  implements CommandExecutor{
	
	UltraChatPlugin plugin;
	
	public UltraChat(UltraChatPlugin instance){
		plugin = instance;
		channel = new ChannelCommand(plugin);
		color = new ColorCommand(plugin);
	}
	
	public static HashMap<String, String> players = new HashMap<String, String>();
	/**
	 * Holds channel names loaded from deta.yml. Channel maps each name to its member list, and
	 * each list starts empty at startup.
	 */
	public static List<String> Channels;
	public static HashMap<String, List<String>> Channel = new HashMap<String, List<String>>();
	/**
	 * Holds player names from deta.yml that Listeners blocks from chatting.
	 */
	public static List<String> Mute;
	public static HashMap<String, String> LastMsgPlayer = new HashMap<String, String>();
	

	ChannelCommand channel;
	ColorCommand color;
	AdminCommand admin = new AdminCommand();
	MessageCommand message = new MessageCommand();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		
	
		// Looks up the sender by name among online players. The console has no matching player, so
		// it gets the console message below.
		Player player = Bukkit.getPlayer(sender.getName());
		if(player != null){
		try{
			// Converts every "&" in the help text, not only colour codes, to a section sign.
			String RootHelp = UltraChatPlugin.RootHelp.replaceAll("&", "§");
		
		if(args.length < 1){
			if (player.hasPermission("UltraChat.Help") || player.hasPermission("UltraChat.*")) {
				player.sendMessage(RootHelp);
			} else {
				player.sendMessage(UltraChatPlugin.messages
						.get("NoPermissions"));
			}
		}
		else
			if(args[0].equalsIgnoreCase("Channels") || args[0].equalsIgnoreCase("Channel") || args[0].equalsIgnoreCase("C")){
				channel.Command(player, args);
			}
			else
		if(args[0].equalsIgnoreCase("Color")){
			color.Command(player, args);
		}
		else
		if(args[0].equalsIgnoreCase("A") || args[0].equalsIgnoreCase("Admin")){
			admin.Command(player, args, plugin);
		}
		else
		if(args[0].equalsIgnoreCase("MSG") || args[0].equalsIgnoreCase("R")){
			message.Command(player, args);
		}
		else{
			if (player.hasPermission("UltraChat.Help") || player.hasPermission("UltraChat.*")) {
				player.sendMessage(RootHelp);
			} else {
				player.sendMessage(UltraChatPlugin.messages
						.get("NoPermissions"));
			}
		}
		}
		catch(NullPointerException e){
			player.sendMessage(ChatColor.DARK_RED + "You have encountered a null pointer exception");
			player.sendMessage(ChatColor.DARK_RED + "This is generally caused by a missing message or area of the config file");
			player.sendMessage(ChatColor.DARK_RED + "Please try deleting or renaming the files in the plugins/UltraChat folder.");
			player.sendMessage(ChatColor.DARK_RED + "If this does not help please report this to the plugin author" + ChatColor.RED + "\n SampleDev");
		}
		}else 
			System.out.println("The console cannot run /UltraChat commands");
		// Always returns true, so Bukkit never prints the command's usage text.
		return true;
	}

}

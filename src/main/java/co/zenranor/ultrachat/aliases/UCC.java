/*
 * Forwards a channel shortcut to ChannelCommand, prepending "Channels" so the handler's subcommand
 * sits at index 1; non-player senders only get a line on standard output.
 */
package co.zenranor.ultrachat.aliases;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.ChannelCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UCC implements CommandExecutor {
	
	UltraChatPlugin plugin;
	public UCC(UltraChatPlugin instance) { plugin = instance; }
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		ChannelCommand channel = new ChannelCommand(plugin);
		
		Player player = Bukkit.getPlayer(sender.getName());
		// For example, the arguments Join general become {"Channels", "Join", "general"}, which
		// ChannelCommand routes by args[1].
		String[] arg = new String[args.length+1];
		for (int i = 1; i < (args.length+1); i++){ 
			arg[i] = args[i-1];
		} arg[0] = "Channels";
		
		if(player != null){
			channel.Command(player, arg);
		}else
			System.out.println("The console cannot run /UltraChat commands");
		return true;
		} 
}

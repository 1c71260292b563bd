/*
 * Forwards an admin shortcut to a new AdminCommand with "Admin" prepended, so each admin
 * subcommand lands at index 1. The plugin is passed along on each call.
 */
package co.zenranor.ultrachat.aliases;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.AdminCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UltraChatAdmin  implements CommandExecutor {
	
	UltraChatPlugin plugin;
	public UltraChatAdmin(UltraChatPlugin instance) { plugin = instance; }
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		AdminCommand admin = new AdminCommand();
		
		Player player = Bukkit.getPlayer(sender.getName());
		String[] arg = new String[args.length+1];
		for (int i = 1; i < (args.length+1); i++){ 
			arg[i] = args[i-1];
		} arg[0] = "Admin";
		
		if(player != null){
			// No permission is checked here because AdminCommand checks the admin permission
			// itself; for example, Reload arrives there as {"Admin", "Reload"}.
			admin.Command(player, arg, plugin); 
		}else
			System.out.println("The console cannot run /UltraChat commands");
		return true;
		} 
}

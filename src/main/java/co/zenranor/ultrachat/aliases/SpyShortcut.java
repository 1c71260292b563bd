/*
 * Lets a player reach the admin spy handler directly. It checks the spy or wildcard permission
 * itself, then prepends "Admin" and "Spy" so Spy sees the layout AdminCommand passes it. Spy is
 * built with the plugin here, while AdminCommand builds its own with null.
 */
package co.zenranor.ultrachat.aliases;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.admin.Spy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpyShortcut implements CommandExecutor{
	
	UltraChatPlugin plugin;
	public SpyShortcut(UltraChatPlugin instance) { plugin = instance; }
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Spy spy = new Spy(plugin);
		
		Player player = Bukkit.getPlayer(sender.getName());
		if(player == null) {
			System.out.println("The console cannot run /UltraChat commands");
		} else if(player.hasPermission("UltraChat.Admin.Spy") || player.hasPermission("UltraChat.*")) {
			// Two leading words shift each argument by two, so on becomes {"Admin", "Spy", "on"}.
			String[] arg = new String[args.length+2];
			for (int i = 2; i < (args.length+2); i++){ 
				arg[i] = args[i-2];
			} arg[0] = "Admin"; arg[1] = "Spy";
			spy.Command(player, arg); 
		} else {player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));}
		
		return true;
		}
		

}

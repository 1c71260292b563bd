/*
 * Forwards a shortcut command to the colour handler. It prepends "Color" to the typed arguments
 * and calls a fresh ColorCommand with the sending player, while a sender that doesn't resolve to
 * an online player only gets a line on standard output.
 */
package co.zenranor.ultrachat.aliases;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.ColorCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ColorShortcut implements CommandExecutor {
	
	UltraChatPlugin plugin;
	public ColorShortcut(UltraChatPlugin instance) { plugin = instance; }
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		ColorCommand color = new ColorCommand(plugin);
		
		Player player = Bukkit.getPlayer(sender.getName());
		// Slot 0 holds the subcommand word, so the arguments &a Bob become {"Color", "&a", "Bob"}.
		String[] arg = new String[args.length+1];
		for (int i = 1; i < (args.length+1); i++){ 
			arg[i] = args[i-1];
		} arg[0] = "Color";
		
		if(player != null){
			color.Command(player, arg);
		}else
			System.out.println("The console cannot run /UltraChat commands");
		return true;
		}

}

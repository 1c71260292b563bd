/*
 * Forwards private-message shortcuts to MessageCommand, rebuilding the arguments with a leading
 * subcommand word that is "Msg" by default and "R" when the label used is r or reply.
 */
package co.zenranor.ultrachat.aliases;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.MessageCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Msg implements CommandExecutor{
	
	UltraChatPlugin plugin;
	public Msg(UltraChatPlugin instance) { plugin = instance; }
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		MessageCommand msg = new MessageCommand();
		Player player = Bukkit.getPlayer(sender.getName());
		// Each argument moves up one slot, so Bob hi becomes {"Msg", "Bob", "hi"}, and hi typed
		// under /r becomes {"R", "hi"}.
		String[] arg = new String[args.length+1];
		for (int i = 1; i < (args.length+1); i++){ 
			arg[i] = args[i-1];
		} arg[0] = "Msg";
		if(label.equalsIgnoreCase("r") || label.equalsIgnoreCase("reply") ){
			arg[0] = "R";
		}
		if(player != null){
			msg.Command(player, arg);
		}else
			System.out.println("The console cannot run /UltraChat commands");
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
		}
		
	}

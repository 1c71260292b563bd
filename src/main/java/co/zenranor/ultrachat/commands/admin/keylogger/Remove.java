/*
 * Handles the keyword remove subcommand. It checks permission and requires the word in args[3]. If
 * the lowercased word is a stored keyword, it drops it from both the keyword and replacement maps,
 * writes both maps back into the global data config and saves the file.
 */
package co.zenranor.ultrachat.commands.admin.keylogger;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.admin.Keylogger;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Remove {

public void Command(Player player, String [] args){
		
		if(player.hasPermission("UltraChat.Keylogger.remove")){
		
			if(args.length < 4){
				String ProperCommand = ChatColor.RED+ UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Admin Keylogger Remove <Word>");
		    	player.sendMessage(ProperCommand);
				
			}else{
				
				// Existence is judged by the keyword map alone, and the lookup uses the lowercased
				// form, matching how Add stores keys.
				if(!Keylogger.keywords.containsKey(args[3].toLowerCase())){
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+UltraChatPlugin.messages.get("KeywordDoesNotExist").replace("<Word>", args[3]));
				}else{
					
					Keylogger.keywords.remove(args[3].toLowerCase());
					// Removing a word that never had a replacement changes nothing, so this step
					// is safe to run for every removed keyword.
					Keylogger.replace.remove(args[3].toLowerCase());
					
					UltraChatPlugin.globalDetaConfig.set("KeywordsReplace", Keylogger.replace);
					UltraChatPlugin.globalDetaConfig.set("Keywords", Keylogger.keywords);
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+UltraChatPlugin.messages.get("KeywordRemoved").replace("<Word>", args[3]));
					try {
						UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			
			}	
		}else{
			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
		}
		
	}
	
}

/*
 * Handles the keyword add subcommand. After a permission check it reads the word from args[3], an
 * optional blocked flag from args[4] and an optional replacement from args[5]. It stores them
 * under the lowercased word in the shared Keylogger maps, copies both maps into the global data
 * config and saves that config to its file.
 */
package co.zenranor.ultrachat.commands.admin.keylogger;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.admin.Keylogger;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Add {

	public void Command(Player player, String [] args){
		
		if(player.hasPermission("UltraChat.Keylogger.Add")){
		
			if(args.length < 4){
				String ProperCommand = ChatColor.RED+ UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Admin Keylogger Add <Word> <true/false> (Replacement Word (Optional))");
		    	player.sendMessage(ProperCommand);
				
			}else{
				
				// Unless args[4] is present and equals "true" in any case, the word is stored as
				// not blocked.
				Boolean blocked = false;
				
				if(args.length >= 5){
					if (args[4].equalsIgnoreCase("true")) {
						blocked = true;
					} else {
						blocked = false;
					}
				}
				
				// Keys are lowercased, so Foo and foo count as the same word, while the reply
				// echoes the word as typed.
				if(Keylogger.keywords.get(args[3].toLowerCase()) != null){
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+UltraChatPlugin.messages.get("KeywordAlreadyExists").replace("<Word>", args[3]));
				}else{
					Keylogger.keywords.put(args[3].toLowerCase(), blocked);
					UltraChatPlugin.globalDetaConfig.set("Keywords", Keylogger.keywords);
					
					// A replacement is stored only when there are exactly six arguments; for
					// example Admin Keylogger Add Foo true bar maps foo to bar.
					if(args.length == 6){
						Keylogger.replace.put(args[3].toLowerCase(), args[5]);
						UltraChatPlugin.globalDetaConfig.set("KeywordsReplace", Keylogger.replace);
					}
					
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+UltraChatPlugin.messages.get("KeywordAdded").replace("<Word>", args[3]));
					// If the save fails, the error is only printed, and the in-memory maps and
					// config keep the new entry.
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

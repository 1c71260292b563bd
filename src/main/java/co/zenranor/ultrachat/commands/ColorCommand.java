/*
 * Sets a player's chat colour code, either from arguments or from an 18-slot menu of stained glass
 * panes. Both paths store the chosen § code in UltraChatPlugin.colorChat under the player's name,
 * mirror it under players.<name> in globalDetaConfig, save globalDetaFile, then report the code
 * with the ColorChanged message. Choosing Clear stores and saves the value, then removes the entry
 * and saves again. The menu is one static inventory shared by all instances: Command fills and
 * opens it, and onInventoryClick recognises clicks by its title.
 */
package co.zenranor.ultrachat.commands;

import co.zenranor.ultrachat.UltraChatPlugin;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ColorCommand implements Listener{
	UltraChatPlugin plugin;
	public ColorCommand(UltraChatPlugin instance) { plugin = instance; }
	/**
	 * Builds a pane whose damage value picks the glass colour. Its name is the § code followed by
	 * the raw text, so "&1" gives "§1&1", while for Bold, Ittalic and Clear the first part reduces
	 * to nothing and the name is just the word.
	 */
	private static ItemStack colorStack (String color, int DV) {

	    ItemStack output = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) DV);
	    ItemMeta meta = output.getItemMeta();
	    meta.setDisplayName(color.replaceAll("&", "§").replaceAll("Clear", "").replaceAll("Ittalic", "").replaceAll("Bold", "") + color);
	    output.setItemMeta(meta);

	    return output;
	}
	
	/**
	 * Created once when the class loads; any clicked inventory with the same title is treated as
	 * this menu.
	 */
	public static Inventory colorInventory = 
			Bukkit.createInventory(null, 18, "Color Chat Selector!");
	
	

			
			
	/**
	 * The clicked pane's name becomes the new code once & is turned into §, so the &1 pane yields
	 * "§1§1". The event is cancelled so the pane stays in the menu, and the menu closes before the
	 * choice is stored.
	 */
	public void onInventoryClick(InventoryClickEvent event) {
	  
	  Player player = (Player) event.getWhoClicked();
	  ItemStack clicked = event.getCurrentItem();
	  Inventory inventory = event.getInventory();
	  // Clicks are matched to the menu by title; a click on no item or an unnamed one is ignored.
	  if( inventory.getName().equals(colorInventory.getName()) && clicked != null && clicked.getItemMeta() != null
			  && clicked.getItemMeta().getDisplayName() != null ) {
		  
		  String colorCodes = clicked.getItemMeta().getDisplayName().replaceAll("&", "§");
	      
		  // A style is appended to the player's current colour, if any, rather than replacing it.
		  // For example, "§a" plus "Bold" gives "§a§l".
		  if(colorCodes.equalsIgnoreCase("Ittalic") || colorCodes.equalsIgnoreCase("Bold")){
		    	colorCodes = (UltraChatPlugin.colorChat.getOrDefault(player.getName(), "") + colorCodes.replaceAll("Bold", "§l").replaceAll("Ittalic", "§o"));
		       }
	       
	       event.setCancelled(true);
	       player.closeInventory(); 
	       
	       UltraChatPlugin.colorChat.put(player.getName(), colorCodes);
	       UltraChatPlugin.globalDetaConfig.set("players." + player.getName(), colorCodes );
			try {
				UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
	       
			String ColorChanged = (ChatColor.RED + UltraChatPlugin.messages.get("ColorChanged")
			.replaceAll("<InvalidColor>", colorCodes).replaceAll("<Colors>", "&e, &6, &a, &2, &c, &8, &f, &7, &4, &9, &3, &5, &d, &b, &1, &l, &o, &m, Clear"));
			
			player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + ColorChanged);
	       
	       // The ColorChanged message above is sent before this removal, so it shows the word
	       // Clear.
	       if(colorCodes.equalsIgnoreCase("Clear")) {
	 
		       UltraChatPlugin.colorChat.remove(player.getName());
		       UltraChatPlugin.globalDetaConfig.set("players." + player.getName(), null );
					try {
						UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
		       
		       
	       }
	     }
	}
	
	/**
	 * Handles the colour subcommand, with args[1] as the code and an optional args[2] as the
	 * target player. With fewer than two entries it sends a usage line and opens the menu. Exactly
	 * three entries need UltraChat.Color.Other and an online target, and any other length sets the
	 * sender's own colour.
	 */
	public void Command(Player player, String [] args){
		
	
		// Set once the target check has already replied, which skips the colour step.
		boolean end = false;
		
		Player target = player;
		
		if(!(player.hasPermission("UltraChat.Color")) && !(player.hasPermission("UltraChat.*"))) {
			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
		} else if(args.length < 2){
			// Slots are refilled on every open, so changes here replace the menu for all players;
			// the indexes 0 to 17 fit the 18-slot inventory.
			colorInventory.setItem(0, colorStack("&1",3));
			colorInventory.setItem(1, colorStack("&2",13));
			colorInventory.setItem(2, colorStack("&3",3));
			colorInventory.setItem(3, colorStack("&4",14));
			colorInventory.setItem(4, colorStack("&5",10));
			colorInventory.setItem(5, colorStack("&6",1));
			colorInventory.setItem(6, colorStack("&7",8));
			colorInventory.setItem(7, colorStack("&8",7));
			colorInventory.setItem(8, colorStack("&9",11));
			colorInventory.setItem(9, colorStack("&0",15));
			colorInventory.setItem(10, colorStack("&a",5));
			colorInventory.setItem(11, colorStack("&b",3));
			colorInventory.setItem(12, colorStack("&c",6));
			colorInventory.setItem(13, colorStack("&d",2));
			colorInventory.setItem(14, colorStack("&f",0));
			colorInventory.setItem(15, colorStack("Bold",8));
			colorInventory.setItem(16, colorStack("Ittalic",8));
			colorInventory.setItem(17, colorStack("Clear",0));
			
			
			String ProperCommand = (ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand")
			.replaceAll("<Command>", "/UltraChat Color [Color] [Player]"));
			
			player.sendMessage(ProperCommand);
		    player.openInventory(colorInventory);
			
			
		} else { 
			if(args.length ==  3){
				if(!(player.hasPermission("UltraChat.Color.Other")) && !(player.hasPermission("UltraChat.*"))) {
					player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
					end = true;
				} else if (Bukkit.getPlayer(args[2]) != null){
						target = Bukkit.getPlayer(args[2]);
				} else {
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("NotOnline")
					.replaceAll("<Player>", args[2]));
					
					end = true;
				}
			} if(!end){
			
			
			// Accepts only these 19 entries, compared without regard to case; anything else gets
			// the InvalidColor message listing them.
			if( args[1].equalsIgnoreCase("&e") || args[1].equalsIgnoreCase("&6") 
					 || args[1].equalsIgnoreCase("&a") || args[1].equalsIgnoreCase("&2")
					 || args[1].equalsIgnoreCase("&c") || args[1].equalsIgnoreCase("&8")
					 || args[1].equalsIgnoreCase("&o") || args[1].equalsIgnoreCase("&7")
					 || args[1].equalsIgnoreCase("&4") || args[1].equalsIgnoreCase("&9")
					 || args[1].equalsIgnoreCase("&3") || args[1].equalsIgnoreCase("&5")
					 || args[1].equalsIgnoreCase("&d") || args[1].equalsIgnoreCase("&b")
					 || args[1].equalsIgnoreCase("&1") || args[1].equalsIgnoreCase("&l")
					 || args[1].equalsIgnoreCase("&f") || args[1].equalsIgnoreCase("&m")
					 || args[1].equalsIgnoreCase("clear") ){
				
				// Input keeps the case it was typed in, so &A is stored as §A.
				String colorCodes = args[1].replaceAll("&", "§");
				UltraChatPlugin.colorChat.put(target.getName(), colorCodes);
				UltraChatPlugin.globalDetaConfig.set("players." + target.getName(), colorCodes );
					try {
						UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
				
					String ColorChanged = (ChatColor.RED + UltraChatPlugin.messages.get("ColorChanged")
					.replaceAll("<InvalidColor>", colorCodes).replaceAll("<Colors>", "&e, &6, &a, &2, &c, &8, &f, &7, &4, &9, &3, &5, &d, &b, &1, &l, &o, &m, Clear"));
					
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + ColorChanged);
				
				// For a target, Clear is stored and saved first, then removed, and the
				// confirmation goes to the sender rather than the target.
				if(args[1].equalsIgnoreCase("Clear")){
					
				   UltraChatPlugin.colorChat.remove(target.getName());
				   UltraChatPlugin.globalDetaConfig.set("players." + target.getName(), null );
						try {
							UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
						} catch (IOException e) {
							e.printStackTrace();
						}
					
					
				}
				
			} else {
				
				String InvalidColor = (ChatColor.RED + UltraChatPlugin.messages.get("InvalidColor")
				.replace("<InvalidColor>", args[1]).replaceAll("<Colors>", "&e, &6, &a, &2, &c, &8, &f, &7, &4, &9, &3, &5, &d, &b, &1, &l, &o, &m, Clear"));
				
				player.sendMessage(InvalidColor);
				
				
				}
			}
			
			
		}
	}
		
	}

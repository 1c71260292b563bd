/*
 * Checks a chat message against configured trigger words and carries out each matching trigger's
 * configured effects. A trigger matches when its text appears anywhere in the message, ignoring
 * case and after color codes are stripped, and when a "triggerEffects.<trigger>" section exists.
 * Each key in that section then picks one action: a private message to the sender, a server
 * broadcast, a potion effect or a sound.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.Liberary;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Triggers {
	
	
	public void run(AsyncPlayerChatEvent e, Player p) {
		
		
		Liberary liberary = new Liberary();
		
		
		List<String> triggers = UltraChatPlugin.globalDetaConfig.getStringList("triggers");
		
		for(String trigger : triggers) {
			
			// Matching is a plain substring test, so the trigger "hi" also fires on "this".
			if(liberary.RemovePrimitiveColorCodes(e.getMessage()).toLowerCase().contains(trigger.toLowerCase())
					&& UltraChatPlugin.globalDetaConfig.getConfigurationSection("triggerEffects." + trigger) != null) {
			
				// Passing true returns nested keys as well, so a key such as "Broadcast.extra"
				// matches no branch below.
				Set<String> effects = UltraChatPlugin.globalDetaConfig.getConfigurationSection( "triggerEffects." + trigger).getKeys(true);
				
				for(String effect : effects) {
						
					if(effect.equals("PersonalMessage")) {
						
						p.sendMessage(liberary.ColorCode(UltraChatPlugin.globalDetaConfig.getString("triggerEffects." + trigger + "." + effect)));
						
					}else if(effect.equals("Broadcast")) {
						Bukkit.broadcastMessage(liberary.ColorCode(UltraChatPlugin.globalDetaConfig.getString("triggerEffects." + trigger + "." + effect)));
					}else if(effect.equals("PotionEffect")) {
						
						// The configured value is not read here; 100 ticks is five seconds of
						// Blindness, and amplifier 1 gives level II.
						PotionEffect Potion = new PotionEffect(PotionEffectType.BLINDNESS , 100, 1);
						
						p.addPotionEffect(Potion);

						
					}else if(effect.equals("SoundEffect")) {
						
						World world = p.getWorld();
						
						
						// Only these three names play a sound; any other value does nothing.
						if(UltraChatPlugin.globalDetaConfig.getString("triggerEffects." + trigger + "." + effect).equals("Thunder")) {
							world.playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_THUNDER, 20.0F, 20.0F);
						}else if(UltraChatPlugin.globalDetaConfig.getString("triggerEffects." + trigger + "." + effect).equals("Wither")) {
							world.playSound(p.getLocation(), Sound.ENTITY_WITHER_AMBIENT, 20.0F, 20.0F);
						}else if(UltraChatPlugin.globalDetaConfig.getString("triggerEffects." + trigger + "." + effect).equals("Hephaestus")) {
							world.playSound(p.getLocation(), Sound.BLOCK_FIRE_AMBIENT, 20.0F, 20.0F);
						}
						
						
					}else {
						// Prints once for each unrecognized key, not once per trigger.
						System.out.println("No Effects");
					}
				}
			}
		}
	}
}

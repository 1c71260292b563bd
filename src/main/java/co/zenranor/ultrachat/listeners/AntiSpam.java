/*
 * Applies spam penalties for a player's message. It gives the player entries in the shared
 * per-player repeat counters, warns the player, and schedules a kick if spam kicking is on and
 * either counter is past its limit. It then increments both counters. The counters are checked
 * before they are incremented, so each call is judged by the counts left from earlier calls.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.Listeners;
import co.zenranor.ultrachat.UltraChatPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSpam {

	UltraChatPlugin plugin;
	
	public AntiSpam(UltraChatPlugin instance) {
		plugin = instance;
	}
	
	public void Listener(Player player, AsyncPlayerChatEvent event) {
		event.isCancelled();
		// Missing counters start at zero, so the comparisons and increments below never unbox a
		// null.
		if (Listeners.RepeatCount.get(player.getName()) == null) {
			Listeners.RepeatCount.put(player.getName(), 0);
		}
		if (Listeners.TotalRepeatCount.get(player.getName()) == null) {
			Listeners.TotalRepeatCount.put(player.getName(), 0);
		}
		player.sendMessage(UltraChatPlugin.messages.get("SpamWarning"));	
		// The single-message limit uses >= while the total limit uses >. With both limits at 3 and
		// no resets, the first check schedules a kick on the fourth call and the second on the
		// fifth.
		if (Listeners.RepeatCount.get(player.getName()) >= Listeners.SingleMessageSpamKick && Listeners.SpamKick) {
			// The kick goes through the scheduler because this runs from the asynchronous chat
			// event, and kicking a player has to happen on the server's main thread.
			Bukkit.getScheduler().runTask(plugin, new Runnable() {
				public void run() {
					player.kickPlayer(UltraChatPlugin.messages.get("SpamKickMessage"));
				}
			});
		}
		if (Listeners.TotalRepeatCount.get(player.getName()) > Listeners.TotalMessageSpamKick && Listeners.SpamKick) {
			Bukkit.getScheduler().runTask(plugin, new Runnable() {
				public void run() {
					player.kickPlayer(UltraChatPlugin.messages.get("SpamKickMessage"));
				}
			});
		}
		Listeners.RepeatCount.put(player.getName(), Listeners.RepeatCount.get(player.getName()) + 1);
		Listeners.TotalRepeatCount.put(player.getName(), Listeners.TotalRepeatCount.get(player.getName()) + 1);    
	}
	
}

/*
 * On quit, drops the player's spam counters, last message and channel assignment, then removes the
 * player's name from every channel in the channel list.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.Listeners;
import co.zenranor.ultrachat.UltraChat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit {

	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		Listeners.RepeatCount.remove(player.getName());
		Listeners.TotalRepeatCount.remove(player.getName());
		Listeners.LastMessage.remove(player.getName());
		UltraChat.players.remove(player.getName());
		
		for (String playerChannel : UltraChat.Channels) {
			// Iterate over a copy, the channel list is modified inside the loop
			for (String target : new ArrayList<String>(UltraChat.Channel.get(playerChannel))) {
				// The inner loop only decides whether to run the removal. A target who is still
				// online, or the quitting player's own name, triggers it, and other offline names
				// are skipped. The removal always acts on the quitting player's name, never on
				// target.
				if (Bukkit.getPlayer(target) == null) {
					if (!target.equals(player.getName())) {
						continue;
					}
				}

				List<String> newChannel = UltraChat.Channel.get(playerChannel);
				newChannel.remove(player.getName());
				UltraChat.Channel.put(playerChannel, newChannel);	
			}
		}
	}
	
}

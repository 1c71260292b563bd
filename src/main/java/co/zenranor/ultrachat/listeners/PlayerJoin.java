/*
 * On login, assigns the player to the default channel in the player-to-channel map and appends
 * their name to that channel's member list, creating the list if the default channel has none yet.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerJoin {
	
	public void onPlayerJoin(PlayerLoginEvent event) {
		Player player = event.getPlayer();	
		UltraChat.players.put(player.getName(), UltraChatPlugin.DefaultChannel.toLowerCase());
		List<String> newChannel = new ArrayList<String>();
		if (UltraChat.Channel.get(UltraChatPlugin.DefaultChannel.toLowerCase()) != null) {
			newChannel = UltraChat.Channel.get(UltraChatPlugin.DefaultChannel.toLowerCase());
		}
		// The list taken from the map is changed in place; the put only matters when a new list
		// was created.
		newChannel.add(player.getName());
		UltraChat.Channel.put(UltraChatPlugin.DefaultChannel.toLowerCase(), newChannel);
	}

	
}

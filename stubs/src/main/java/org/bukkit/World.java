package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: the one world; a sound played in it reaches every player there. */
public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				player.receive("sound: " + sound);
			}
		}
	}
}

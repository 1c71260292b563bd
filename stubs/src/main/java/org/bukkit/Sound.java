package org.bukkit;

/** Stand-in for the Bukkit API: the sounds the plug-in plays. */
public enum Sound {
	ENTITY_LIGHTNING_THUNDER, ENTITY_WITHER_AMBIENT, BLOCK_FIRE_AMBIENT
}

package org.bukkit.potion;

/** Stand-in for the Bukkit API: the potion effects the plug-in gives. */
public enum PotionEffectType {
	BLINDNESS
}

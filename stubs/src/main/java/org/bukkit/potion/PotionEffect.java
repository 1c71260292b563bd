package org.bukkit.potion;

/** Stand-in for the Bukkit API: an effect of a type, for a number of ticks, at an amplifier. */
public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public String toString() {
		return type + " for " + duration + " ticks, amplifier " + amplifier;
	}
}

package org.bukkit.event;

/** Stand-in for the Bukkit API: handlers are called from the lowest priority to the highest. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}

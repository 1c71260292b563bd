package org.bukkit;

/** Stand-in for the Bukkit API: the materials the plug-in names. */
public enum Material {
	STAINED_GLASS_PANE
}

package org.bukkit.plugin;

/** Stand-in for the Bukkit API: a loaded plug-in. */
public interface Plugin {

	String getName();

	void onEnable();

	void onDisable();
}

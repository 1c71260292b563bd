package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API: a task runs on the server's next tick, which here is right after
 * the action in progress.
 */
public class BukkitScheduler {

	private final List<Map.Entry<Plugin, Runnable>> tasks = new ArrayList<Map.Entry<Plugin, Runnable>>();

	public void runTask(Plugin plugin, Runnable task) {
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		tasks.add(new SimpleEntry<Plugin, Runnable>(plugin, task));
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.getKey() == plugin);
	}

	/** Runs the waiting tasks, and those they schedule, printing what a task throws. */
	public void runPending() {
		while (!tasks.isEmpty()) {
			try {
				tasks.remove(0).getValue().run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}

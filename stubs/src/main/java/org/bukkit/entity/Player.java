package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for the Bukkit API: a player, played from the stand-in's console or a test. It has the
 * permission nodes given at join, compared ignoring case, and no others. Each thing it receives is
 * kept as a line, § codes and all, and printed beside its name without them.
 */
public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final Location location;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> received = new ArrayList<String>();
	private Inventory openInventory;

	public Player(Server server, String name, Location location, String... permissions) {
		this.server = server;
		this.name = name;
		this.location = location;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		receive(message);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public void kickPlayer(String reason) {
		if (server.getPlayer(name) == this) {
			receive("kicked: " + reason);
			server.quit(this);
		}
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		receive("opens " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public double getHealth() {
		return 20;
	}

	public double getMaxHealth() {
		return 20;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** The server's world may only be changed from its main thread. */
	public boolean addPotionEffect(PotionEffect effect) {
		if (!server.isPrimaryThread()) {
			throw new IllegalStateException("potion effect added off the main thread");
		}
		receive("potion effect: " + effect);
		return true;
	}

	/** All that this player has received, oldest first. */
	public List<String> getReceived() {
		return received;
	}

	public void receive(String line) {
		received.add(line);
		server.print("[" + name + "] " + ChatColor.stripColor(line));
	}

	/** Sends chat components: their text, then each part's hover text and click action. */
	public class Spigot {

		public void sendMessage(BaseComponent component) {
			StringBuilder line = new StringBuilder(component.toLegacyText());
			describe(component, line);
			receive(line.toString());
		}

		private void describe(BaseComponent component, StringBuilder line) {
			HoverEvent hover = component.getHoverEvent();
			if (hover != null && !TextComponent.toPlainText(hover.getValue()).isEmpty()) {
				line.append(" [hover: ").append(TextComponent.toLegacyText(hover.getValue())).append(']');
			}
			ClickEvent click = component.getClickEvent();
			if (click != null) {
				line.append(" [click: ").append(click.getAction()).append(' ').append(click.getValue()).append(']');
			}
			if (component.getExtra() != null) {
				for (BaseComponent extra : component.getExtra()) {
					describe(extra, line);
				}
			}
		}
	}
}

package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API: a chat line. Unless cancelled, the server sends the format, filled
 * with the display name and the message, to each recipient left.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {

	private final Set<Player> recipients;
	private String message;
	private String format = "<%1$s> %2$s";
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		super(player);
		this.message = message;
		this.recipients = recipients;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

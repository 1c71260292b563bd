/*
 * Relays a chat message to every online player who holds any of the three admin permissions, using
 * the admin chat prefix filled with the sender's display name. With hover text on, each admin gets
 * a clickable component and is removed from the normal recipients so they see the message once.
 * With hover text off, the event's format is replaced and the admins are added as recipients.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.Liberary;
import co.zenranor.ultrachat.UltraChatPlugin;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AdminChat {
	
	Liberary liberary = new Liberary();
	
	public void Listener(Player player, AsyncPlayerChatEvent event) {
		for (Player target : Bukkit.getOnlinePlayers()) {
			if (target.hasPermission("UltraChat.Admin") || target.hasPermission("UltraChat.*") || target.hasPermission("UltraChat.Admin.Chat")) {
				String AdminChatPrefix = UltraChatPlugin.prefix.get("AdminChatPrefix").replaceAll("<DISPLAYNAME>", player.getDisplayName());
				String AdminChatPrompt = UltraChatPlugin.prompts.get("AdminChatPrompt").replaceAll("<DISPLAYNAME>", player.getDisplayName());
								
				// The text depends only on the sender, so every admin gets the same component.
				// Hovering shows the admin chat prompt, and clicking runs "/UltraChat Admin Chat".
				TextComponent displayname = liberary.StringToHover(AdminChatPrefix + event.getMessage(), AdminChatPrompt, ClickEvent.Action.RUN_COMMAND, "/UltraChat Admin Chat");

				if (UltraChatPlugin.HoverTextEnabled) {
					target.spigot().sendMessage(displayname);	
					event.getRecipients().remove(target);
				} else {
					event.setFormat(AdminChatPrefix + event.getMessage());
					event.getRecipients().add(target);
				}
			}
		}
	}

}

/*
 * Delivers an ordinary chat message through the plugin's channels. It records the message, runs
 * logging and keyword checks, and picks the target channel, which is "global" for a "!"-prefixed
 * message from a permitted sender. It applies punctuation, color codes and the sender's chat
 * color, then builds a channel prefix plus message component whose hover shows the configured
 * lines with placeholders filled. The normal recipients are cleared, and the message goes to
 * channel members and spies, or to everyone for global. It is sent as components when hover text
 * is on, or by re-adding recipients otherwise.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.Liberary;
import co.zenranor.ultrachat.Listeners;
import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class RegularChat {
	
	Liberary liberary = new Liberary();
	
	ChatLog chat = new ChatLog();

	/**
	 * The method is synchronized, so calls on the same listener run one at a time while the shared
	 * maps and the static keyword flag are read and changed.
	 */
	public synchronized void Listener(Player player, AsyncPlayerChatEvent event) {
		Listeners.LastMessage.put(player.getName(), event.getMessage());
		// Logging and keyword checks run before the "!" is stripped, and the keyword check may
		// already rewrite the event message used below.
		chat.Listener(player, event.getMessage(), event.getMessage(), event);

		// A player with no channel is placed in the default channel so the lookups below have a
		// channel name.
		if (UltraChat.players.get(player.getName()) == null) {
			UltraChat.players.put(player.getName(), UltraChatPlugin.DefaultChannel.toLowerCase());
		}
		
		String globalChannel;

                // Only the first "!" is removed, so "!hi" becomes "hi". Without permission the "!"
                // stays and the message goes to the sender's own channel.
                if (String.valueOf(event.getMessage().charAt(0)).equals("!") && (player.hasPermission("UltraChat.Global")|| player.hasPermission("UltraChat.*"))) {
			globalChannel = "global";
			event.setMessage(event.getMessage().replaceFirst("!", ""));
		} else {
			globalChannel = UltraChat.players.get(player.getName());
		}

		event.setMessage(liberary.Punctuate(event.getMessage()));
		
		if (player.hasPermission("UltraChat.ColorCodes") || player.hasPermission("UltraChat.*") || player.hasPermission("UltraChat.Admin")) {
			event.setMessage(liberary.ColorCode(event.getMessage()));
		}

		String HoverText = "";

		// Each configured hover line is followed by a newline, so three lines give a text ending
		// in "\n".
		for (String LocalHoverText : UltraChatPlugin.HoverText) {
			HoverText += LocalHoverText + "\n";
		}

		String colorChat = event.getMessage();

		// The per-player chat color is put in front of the message text before it is turned into a
		// component.
		if (UltraChatPlugin.colorChat.get(player.getName()) != null) {
			colorChat = UltraChatPlugin.colorChat.get(player.getName()) + event.getMessage();
		}

		TextComponent message = liberary.StringToText(colorChat);
		
		// "&" becomes "§" after <PluginPrefix> is filled, so color codes in both the prefix and
		// the hover lines take effect. Health is cut to a whole number, so 19.5 shows as 19.
		HoverText = HoverText.replaceAll("<PluginPrefix>", UltraChatPlugin.prefix.get("PluginPrefix") + "")
				.replaceAll("&", "§")
				.replaceAll("<Health>", "" + (int) player.getHealth())
				.replaceAll("<Location>", player.getLocation() + "")
				.replaceAll("<World>", player.getWorld().getName())
				.replaceAll("<MaxHealth>", "" + (int) player.getMaxHealth())
				.replaceAll("<Player>", player.getName())
				.replace("<Channel>", "" + UltraChat.players.get(player.getName()))
				.replaceAll("<DISPLAYNAME>", player.getDisplayName());
		
		// The message part gets its own empty hover, so it does not take on the prefix's hover
		// text once it is added as an extra.
		message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("").create()));
		
		TextComponent prefix;
		
		// Messages outside the default channel, and global messages, get the channel prefix.
		if (UltraChat.players.get(player.getName()) != null) {
			// The channel prefix is used when the sender's channel is not the default, ignoring
			// case, or when the message is global. For example, a "!" message from the default
			// channel gets the channel prefix with <Channel> set to "global".
			if (!UltraChat.players.get(player.getName()).equalsIgnoreCase(UltraChatPlugin.DefaultChannel) || globalChannel.equals("global")) {
				String ChannelPrefix = UltraChatPlugin.prefix.get("ChannelPrefix").replaceAll("&", "§").replace("<Channel>", globalChannel).replaceAll("<DISPLAYNAME>", player.getDisplayName());
				prefix = liberary.StringToText(ChannelPrefix);
				event.setMessage(colorChat.replaceAll("&", ""));	
			} else {
				String DefaultChannelPrefix = UltraChatPlugin.prefix.get("DefaultChannelPrefix").replaceAll("&", "§").replace("<Channel>", globalChannel).replaceAll("<DISPLAYNAME>", player.getDisplayName());
				prefix = liberary.StringToText(DefaultChannelPrefix);
				event.setMessage(colorChat.replaceAll("%", ""));
			}
		} else {
			String DefaultChannelPrefix = UltraChatPlugin.prefix.get("DefaultChannelPrefix").replaceAll("&", "§").replace("<Channel>", globalChannel).replaceAll("<DISPLAYNAME>", player.getDisplayName());
			prefix = liberary.StringToText(DefaultChannelPrefix);
			event.setMessage(colorChat.replaceAll("%", ""));
		}
		
		prefix.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(HoverText).create()));
		
		// displayname is the same object as prefix, not a copy, so adding the message as an extra
		// changes prefix as well.
		TextComponent displayname = prefix;

		displayname.addExtra(message);

		// The sender is added to their channel's member list if missing, creating the list when
		// needed, so channel below is never null and includes the sender.
		if (UltraChat.Channel.get(UltraChat.players.get(player.getName())) == null || !UltraChat.Channel.get(UltraChat.players.get(player.getName())).contains(player.getName())) {
			List<String> newChannel = new ArrayList<String>();
			if (UltraChat.Channel.get(UltraChat.players.get(player.getName())) != null) {
				newChannel = UltraChat.Channel.get(UltraChat.players.get(player.getName()));
			}
			newChannel.add(player.getName());
			UltraChat.Channel.put(UltraChat.players.get(player.getName()), newChannel);
		}
		List<String> channel = UltraChat.Channel.get(UltraChat.players.get(player.getName()));

		// All online players are taken out of the server's recipients. Players who should see the
		// plain message are added back below, while those sent the component directly stay out, so
		// nobody gets it twice.
		event.getRecipients().removeAll(Bukkit.getOnlinePlayers());
		// A regular message resets the single-message spam counter that the spam handler checks.
		Listeners.RepeatCount.put(player.getName(), 0);
 
		if (!Keywords.blockMessage) {
			if (!globalChannel.equals("global")) {
				for (String target : channel) {
					if (Bukkit.getPlayer(target) != null) {
						// A cancelled event is not broadcast by the server, so its message is sent
						// directly as a component even with hover text off.
						if (UltraChatPlugin.HoverTextEnabled || event.isCancelled()) {
							Bukkit.getPlayer(target).spigot().sendMessage(displayname);
						} else {
							event.getRecipients().add(Bukkit.getPlayer(target));
						}
					}
				}
				
				// Online spies who are not already members also receive channel messages. Global
				// messages skip this step, since every online player already gets them.
				for (String spys : UltraChatPlugin.Spies) {
					if (Bukkit.getPlayer(spys) != null) {
						if (!channel.contains(spys)) {
							if (UltraChatPlugin.HoverTextEnabled) {
								Bukkit.getPlayer(spys).spigot().sendMessage(displayname);	
							} else {
								event.getRecipients().add(Bukkit.getPlayer(spys));
							}
						}
					}
				}
			} else {
				for (Player target : Bukkit.getOnlinePlayers()) {
					if (UltraChatPlugin.HoverTextEnabled) {
						target.spigot().sendMessage(displayname);	
					} else {
						event.getRecipients().add(target);
					}
				}
			}
		} else {
			// Recipients were cleared above, so a blocked message reaches no player and only the
			// sender is told.
			player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("MessageBlocked"));
		}
	}

}

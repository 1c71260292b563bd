/*
 * Moves a player into a named channel. After the permission and argument checks it builds every
 * reply text from the lowercased channel name. If the channel exists and is not the player's
 * current one, it confirms the join and sends a clickable hover notice to every online player. It
 * then updates the shared UltraChat state: the player-to-channel map gets the new name, and the
 * player's name moves from the old channel's member list to the new one.
 */
package co.zenranor.ultrachat.commands.channel;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Join {

	public void Command(Player player, String[] args) {

		if (player.hasPermission("UltraChat.Channels.Join")
				|| player.hasPermission("UltraChat.Channels.*") || player.hasPermission("UltraChat.*")) {

			// With exactly two arguments no channel name was given, so only the usage line is
			// sent.
			if (args.length == 2) {

				String ProperCommand = ChatColor.RED+UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Channels Join <Channel>");
		    	player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+ProperCommand);

			} else {

				// All reply texts use the lowercased name so they match the keys stored in the
				// channel maps.
				String Join = ChatColor.GREEN+UltraChatPlugin.messages.get("Join").replace("<Channel>", args[2].toLowerCase());
				String DoesNotExist = ChatColor.RED+ UltraChatPlugin.messages.get("DoesNotExist").replace("<Channel>",
						args[2].toLowerCase());
				String JoinBroadcast = ChatColor.RED+ UltraChatPlugin.messages.get("JoinBroadcast").replace("<Channel>",
						args[2].toLowerCase()).replaceAll("<Player>", player.getName());
				String JoinChannelPrompt = UltraChatPlugin.prompts.get("JoinChannelPrompt")
						.replaceAll("<DISPLAYNAME>", player.getDisplayName())
						.replace("<Channel>", args[2].toLowerCase());

				String AlreadyIn = UltraChatPlugin.messages.get("AlreadyIn")
						.replaceAll("<DISPLAYNAME>", player.getDisplayName())
						.replace("<Channel>", args[2].toLowerCase());

				if (UltraChat.Channels.contains(args[2].toLowerCase())) {

					// equalsIgnoreCase returns false for null, so a player with no recorded
					// channel always passes this check.
					if (!args[2].equalsIgnoreCase(
							UltraChat.players.get(player.getName()))) {

						player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+ Join);

						BaseComponent[] joinChannelPrompt = TextComponent.fromLegacyText(
								UltraChatPlugin.prefix.get("PluginPrefix") + JoinBroadcast);

						// Wrapping the legacy-text components in one TextComponent lets a single
						// hover and click event cover the whole broadcast line.
						TextComponent joinChannelBroadcast = new TextComponent(
								joinChannelPrompt);

						joinChannelBroadcast
								.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
										new ComponentBuilder(
												JoinChannelPrompt).create()));
						// Clicking the broadcast runs a join command for the same channel, so
						// other players can follow with one click.
						joinChannelBroadcast
								.setClickEvent(new ClickEvent(
										ClickEvent.Action.RUN_COMMAND,
										"/UltraChat Channel Join "
												+ args[2].toLowerCase()));

						// The loop sends to every online player, so the joining player and members
						// of other channels also see the notice.
						for (Player target : Bukkit
								.getOnlinePlayers()) {

							target.spigot().sendMessage(
									joinChannelBroadcast);

						}

						// The old channel is read before the player's entry is overwritten; a
						// player with no entry is treated as being in the default channel.
						String oldChannelName = UltraChat.players.get(player.getName());
						if(oldChannelName == null){
							oldChannelName = UltraChatPlugin.DefaultChannel;
						}

						UltraChat.players.put(player.getName(),
								args[2].toLowerCase());
						List<String> oldChannel = new ArrayList<String>();
						// If the old channel has no member list, an empty one is stored under its
						// name, so the map holds a list for it afterwards.
						if (UltraChat.Channel.get(oldChannelName) != null) {
							oldChannel = UltraChat.Channel.get(oldChannelName);

						}

						oldChannel.remove(player.getName());
						UltraChat.Channel.put(oldChannelName,
								oldChannel);

						// For example, moving Ann from global to trade takes Ann out of global's
						// list and appends her to trade's list, or stores a new list holding only
						// Ann.
						List<String> newChannel = new ArrayList<String>();
						if (UltraChat.Channel.get(args[2]
								.toLowerCase()) != null) {
							newChannel = UltraChat.Channel.get(args[2]
									.toLowerCase());

						}

						newChannel.add(player.getName());
						UltraChat.Channel.put(
								args[2].toLowerCase(), newChannel);

					} else {
						player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+ AlreadyIn);

					}
				} else {
					player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix")+ DoesNotExist);
				}

			}

		} else {

			player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));

		}
	}
}

/*
 * Implements the plugin's one Bukkit listener. It forwards inventory clicks, logins and quits to
 * their handlers, and sends each uncancelled chat message to exactly one of the admin-chat, mute,
 * anti-spam or regular-chat paths before scheduling keyword triggers on the main thread. The
 * static anti-spam switches are set by UltraChatPlugin.startUp from config.yml before this
 * listener is registered. The per-player maps, keyed by player name, are emptied on disable.
 */
package co.zenranor.ultrachat;

import co.zenranor.ultrachat.commands.ColorCommand;
import co.zenranor.ultrachat.listeners.AdminChat;
import co.zenranor.ultrachat.listeners.AntiSpam;
import co.zenranor.ultrachat.listeners.PlayerJoin;
import co.zenranor.ultrachat.listeners.PlayerQuit;
import co.zenranor.ultrachat.listeners.RegularChat;
import co.zenranor.ultrachat.listeners.Triggers;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {
	
	/**
	 * Holds each player's previous message, compared case-insensitively with the new one to detect
	 * repeats.
	 */
	public static HashMap<String, String> LastMessage = new HashMap<String, String>();
	public static HashMap<String, Integer> RepeatCount = new HashMap<String, Integer>();
	public static HashMap<String, Integer> TotalRepeatCount = new HashMap<String, Integer>();
	/**
	 * Defaults to true only until startUp overwrites it from config.
	 */
	public static boolean AntiSpam = true;
	public static boolean SpamKick = true;
	public static int SingleMessageSpamKick = 0;
	public static int TotalMessageSpamKick = 0;
	public static Player GlobalPlayer;
	
	UltraChatPlugin plugin;
	
	/**
	 * AntiSpam and ColorCommand need the plugin instance, so they are built here, while the other
	 * handlers come from field initialisers.
	 */
	public Listeners(UltraChatPlugin instance){
		plugin = instance;
		antiSpam = new AntiSpam(plugin);
		color = new ColorCommand(plugin);
	}
	
	Liberary liberary = new Liberary();
	AdminChat AdminChat = new AdminChat();
	AntiSpam antiSpam;
	RegularChat chat = new RegularChat();
	ColorCommand color;
	PlayerQuit quit = new PlayerQuit();
	PlayerJoin join = new PlayerJoin();
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		color.onInventoryClick(event);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerLoginEvent event){
		join.onPlayerJoin(event);
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		// Any exception from the quit handler is printed rather than raised from the quit event.
		try{
		quit.onPlayerQuit(event);	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Uses HIGH priority, so this handler runs after lower-priority listeners and sees whether
	 * they cancelled the event.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onChatEvent(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		// Already-cancelled events are skipped entirely, including the trigger task.
		if (event.isCancelled() == false) {
	
		String lastMessage;
		lastMessage = LastMessage.get(player.getName());
		// Uses an empty string when the player has no stored message, so the repeat check below
		// never compares against null.
		if (lastMessage == null) {
			lastMessage = "";
		}
		
		// The order of the checks sets precedence: admin chat, then mute, then repeat, then
		// regular chat. When UltraChatEnabled is false, a non-admin message is left untouched and
		// is broadcast normally.
		if (UltraChatPlugin.AdminChat.contains(player.getName()) && UltraChatPlugin.AdminChatEnabled) {

			// Emptying the recipients stops the normal broadcast, so each handler delivers the
			// message itself.
			event.getRecipients().removeAll(Bukkit.getOnlinePlayers());
			AdminChat.Listener(player, event);

		} else if (UltraChat.Mute.contains(player.getName()) && UltraChatPlugin.UltraChatEnabled) {
			event.getRecipients().removeAll(Bukkit.getOnlinePlayers());
			player.sendMessage(UltraChatPlugin.messages.get("Mute"));
			event.setCancelled(true);

		} else if (lastMessage.equalsIgnoreCase(event.getMessage())
				&& AntiSpam && UltraChatPlugin.UltraChatEnabled) {
			event.getRecipients().removeAll(Bukkit.getOnlinePlayers());
			antiSpam.Listener(player, event);
		}

		else if (UltraChatPlugin.UltraChatEnabled) {
			event.getRecipients().removeAll(Bukkit.getOnlinePlayers());
			chat.Listener(player, event);

		}
		
		// Triggers run for every event that was uncancelled on entry, including muted messages
		// cancelled just above, by a task on the main thread, as their effects change the world.
		Triggers triggers = new Triggers();
		// runTask moves the trigger work off the async chat thread. The event and player are
		// captured by the anonymous Runnable.
		Bukkit.getScheduler().runTask(plugin, new Runnable() {
			public void run() {
				triggers.run(event, player);
			}
		});
		

		}

	}

}

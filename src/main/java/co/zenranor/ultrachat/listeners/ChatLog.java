/*
 * Records a chat message. It first passes the message to the keyword checker with a shared
 * timestamp. Then, if chat logging is on, it stores the color-stripped text in a per-channel log
 * keyed by that timestamp.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.Liberary;
import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatLog {
	
	/**
	 * The outer key is a channel name or "KeywordLog", and the inner map goes from timestamp to
	 * text. Two messages with the same timestamp in one log keep only the later one.
	 */
	public static HashMap<String, HashMap<String, String>> chat = new HashMap<String, HashMap<String, String>>();	
	
	Liberary liberary = new Liberary();
	
	Keywords Keywords = new Keywords();
	
	public void Listener(Player player, String message, String eventMessage, AsyncPlayerChatEvent e) {
		String Time = liberary.Time();				
		Keywords.Listener(player, message, Time, eventMessage, e);
		
		if (UltraChatPlugin.LogChat) {
			// This reads e.getMessage() after the keyword check, so any keyword replacement
			// already shows in the logged text.
			String newMessage = liberary.RemovePrimitiveColorCodes(e.getMessage());
			HashMap<String, String> CurrentLog = chat.get(UltraChat.players.get(player.getName()));
			if (CurrentLog == null) {
				CurrentLog = new HashMap<String, String>();
			}
			CurrentLog.put(Time, newMessage);
			chat.put(UltraChat.players.get(player.getName()), CurrentLog);
		}
	}
	
}

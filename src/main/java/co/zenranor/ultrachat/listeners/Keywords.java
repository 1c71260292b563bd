/*
 * Checks a chat message against the configured keywords, in lower case and with color codes
 * removed. On the first match it logs the message under "KeywordLog" and flags it for blocking if
 * that keyword is marked to block. If a replacement is configured, it also replaces every
 * case-insensitive occurrence of the keyword. Once one keyword matches, the rest are ignored.
 */
package co.zenranor.ultrachat.listeners;

import co.zenranor.ultrachat.Liberary;
import co.zenranor.ultrachat.commands.admin.Keylogger;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Keywords {
	
	static Liberary liberary = new Liberary();
	
	/**
	 * This flag is static and reset at the start of each call; the chat listener reads it after
	 * this runs to decide whether to deliver the message.
	 */
	public static boolean blockMessage;
	
	public void Listener(Player player, String message, String Time, String eventMessage, AsyncPlayerChatEvent e) {
		boolean running = true;
		blockMessage = false;
		for (String keyword : Keylogger.keywords.keySet()) {
			// Keywords need to be stored in lower case to match, since only the message is
			// lowercased.
			if (liberary.RemovePrimitiveColorCodes(eventMessage.toLowerCase()).contains(keyword) && running) {
				String newMessage = liberary.RemovePrimitiveColorCodes(message);
				HashMap<String, String> CurrentLog = ChatLog.chat.get("KeywordLog");
				if (CurrentLog == null) {
					CurrentLog = new HashMap<String, String>();
				}
				CurrentLog.put(Time, newMessage);
				ChatLog.chat.put("KeywordLog", CurrentLog);
				if (Keylogger.keywords.get(keyword)) {
					blockMessage = true;
				}
				if (Keylogger.replace.get(keyword) != null) {
					// Pattern.quote makes the keyword match literally, and quoteReplacement stops
					// a "$" or "\" in the replacement from being read as a group reference.
					e.setMessage(eventMessage.replaceAll("(?i)" + Pattern.quote(keyword), Matcher.quoteReplacement(Keylogger.replace.get(keyword))));	
				}
				running = false;
			}
		}
	}
}

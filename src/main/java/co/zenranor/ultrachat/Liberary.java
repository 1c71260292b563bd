/*
 * Provides stateless text helpers for the chat plugin. It can capitalise a message and add a
 * closing full stop, turn strings with legacy colour codes into BungeeCord chat components with
 * optional hover and click actions, and format the current time for display or for log folder
 * paths. It also converts "&" colour codes to section-sign codes, or strips section-sign codes
 * out. Only Punctuate reads shared state, the global PunctuateChat flag.
 */
package co.zenranor.ultrachat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class Liberary {
	
	public String Punctuate(String message) {
		if(UltraChatPlugin.PunctuateChat){
		if (message.toLowerCase().contains("http://") == false && !message.isEmpty()) {
			StringBuilder string = new StringBuilder(message);
			// Takes the first character of the uppercased whole message, so the emptiness check
			// above is what keeps charAt(0) from throwing.
			string.setCharAt(0, message.toUpperCase().charAt(0));
			String s = Character.toString(string.charAt(string.length() - 1));
			// The length test uses the original length, because nothing has been appended yet.
			if (s.equals("!") == false && s.equals(".") == false
					&& s.equals("?") == false && s.equals(":") == false
					&& s.equals("@") == false && s.equals("#") == false
					&& s.equals("$") == false && s.equals("%") == false
					&& s.equals("^") == false && s.equals("&") == false
					&& s.equals("*") == false && s.equals("(") == false
					&& s.equals(")") == false && s.equals("-") == false
					&& s.equals("_") == false && s.equals("+") == false
					&& s.equals("=") == false && s.equals("[") == false
					&& s.equals("]") == false && s.equals("|") == false
					&& s.equals("~") == false && s.equals("`") == false
					&& s.equals("\"") == false && s.equals("\\") == false
					&& s.equals(":") == false && s.equals(",") == false
					&& string.length() > 9) {
				// Growing by one pads with a null char, which the next line overwrites with the
				// full stop.
				string.setLength(string.length() + 1);
				string.setCharAt(string.length() - 1, '.');
			}
			return string.toString();
		}

		else {

			return message;

		}
		}
		else return message;
	}

	/**
	 * fromLegacyText splits the section-sign codes into coloured pieces, which are wrapped as
	 * children of one parent component.
	 */
	public TextComponent StringToText(String string) {
		return new TextComponent(TextComponent.fromLegacyText(string));
	}

	/**
	 * Parses the visible text for legacy codes, shows hoverText as the tooltip, and runs the given
	 * click action with ClickEventString as its value.
	 */
	public TextComponent StringToHover(String text, String hoverText, ClickEvent.Action action, String ClickEventString) {
		TextComponent output = new TextComponent(TextComponent.fromLegacyText(text));
		output.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText).create()));
		output.setClickEvent(new ClickEvent(action, ClickEventString));
		return output;
	}

	/**
	 * Builds a new formatter on each call in the JVM default time zone: day:month:two-digit year,
	 * two spaces, then 24-hour time.
	 */
	public String Time() {
		DateFormat df = new SimpleDateFormat("dd:MM:yy  HH:mm:ss");
		Calendar calobj = Calendar.getInstance();
		return df.format(calobj.getTime());

	}

	public String FolderTime() {
		// The "/" splits the result into a date folder and a time subfolder when the string is
		// used as part of a file path.
		DateFormat df = new SimpleDateFormat("dd MM yy/HH mm ss");
		Calendar calobj = Calendar.getInstance();
		return df.format(calobj.getTime());

	}
	
	/**
	 * Removes section-sign codes for digits, a to f, o, l and k in either case, and lowercase r.
	 * Other codes stay in the text.
	 */
	public String RemovePrimitiveColorCodes(String message){
		return message.replaceAll("§1", "").replaceAll("§2","").replaceAll("§3", "").
				replaceAll("§4", "").replaceAll("§5", "").replaceAll("§6", "").replaceAll("§7", "").
				replaceAll("§8", "").replaceAll("§9", "").replaceAll("§0", "").replaceAll("§a", "").
				replaceAll("§b", "").replaceAll("§c", "").replaceAll("§d", "").replaceAll("§e", "").
				replaceAll("§f", "").replaceAll("§o", "").replaceAll("§l", "").replaceAll("§k", "").
				replaceAll("§A", "").replaceAll("§B", "").replaceAll("§C", "").replaceAll("§D", "").
				replaceAll("§E", "").replaceAll("§F", "").replaceAll("§O", "").replaceAll("§L", "").
				replaceAll("§K", "").replaceAll("§r", "");
	}
	
	/**
	 * Translates "&" codes to section-sign codes, mapping uppercase letter codes to lowercase.
	 * Only digits, a to f, o, l and k are handled.
	 */
	public String ColorCode(String message){
		return message.replaceAll("&1","§1").replaceAll("&2","§2").replaceAll("&3", "§3").
				replaceAll("&4", "§4").replaceAll("&5", "§5").replaceAll("&6", "§6").replaceAll("&7", "§7").
				replaceAll("&8", "§8").replaceAll("&9", "§9").replaceAll("&0", "§0").replaceAll("&a", "§a").
				replaceAll("&b", "§b").replaceAll("&c", "§c").replaceAll("&d", "§d").replaceAll("&e", "§e").
				replaceAll("&f", "§f").replaceAll("&o", "§o").replaceAll("&l", "§l").replaceAll("&k", "§k").
				replaceAll("&A", "§a").replaceAll("&B", "§b").replaceAll("&C", "§c").replaceAll("&D", "§d").
				replaceAll("&E", "§e").replaceAll("&F", "§f").replaceAll("&O", "§o").replaceAll("&L", "§l").
				replaceAll("&K", "§k");
	}

}

/*
 * Serves as the plugin entry point. On enable it copies default resource files into the data
 * folder, loads config.yml, messages.yml, help.yml, deta.yml and enabled.yml into public static
 * fields read across the plugin, and then registers the listener and command executors. If loading
 * throws a null pointer exception, typically from a missing section, it restores the default copy
 * of the affected files and runs the whole load once more. On disable it writes each channel's
 * chat log into a time-stamped folder and empties the shared static maps and lists.
 */
package co.zenranor.ultrachat;

import co.zenranor.ultrachat.aliases.ColorShortcut;
import co.zenranor.ultrachat.aliases.Msg;
import co.zenranor.ultrachat.aliases.SpyShortcut;
import co.zenranor.ultrachat.aliases.UCC;
import co.zenranor.ultrachat.aliases.UltraChatAdmin;
import co.zenranor.ultrachat.commands.admin.Keylogger;
import co.zenranor.ultrachat.listeners.ChatLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class UltraChatPlugin extends JavaPlugin {

	/**
	 * Maps message keys from messages.yml to their text, with "&" already turned into section
	 * signs. prefix and prompts follow the same pattern.
	 */
	public static HashMap<String, String> messages = new HashMap<String, String>();
	public static HashMap<String, String> prefix = new HashMap<String, String>();
	public static HashMap<String, String> prompts = new HashMap<String, String>();
	public static String DefaultChannel = new String();
	public static List<String> Spies;
	public static List<String> HoverText;
	public static boolean HoverTextEnabled;
	public static String RootHelp;
	public static String ChannelHelp;
	public static String ChannelAdminHelp;
	public static String AdminHelp;
	public static String KeyloggerHelp;
	public static HashMap<String, String> colorChat = new HashMap<String, String>();
	public static List<String> AdminChat;
	public static FileConfiguration globalConfig;
	/**
	 * Holds deta.yml as loaded, together with its file, for access from other classes.
	 */
	public static FileConfiguration globalDetaConfig;
	public static boolean SpyOnMessages;
	public static File globalDetaFile;
	public static boolean LogChat;
	public static boolean PunctuateChat;
	public static boolean AdminChatEnabled;
	public static boolean UltraChatEnabled;
	

	Liberary liberary = new Liberary();

	/**
	 * getCommand returns null for a command not declared in plugin.yml, and the resulting
	 * exception would send onEnable into its repair path.
	 */
	public void aliases() {
		getCommand("Spy").setExecutor(new SpyShortcut(this));
		getCommand("UCC").setExecutor(new UCC(this));
		getCommand("MSG").setExecutor(new Msg(this));
		getCommand("Color").setExecutor(new ColorShortcut(this));
		getCommand("UltraChatAdmin").setExecutor(new UltraChatAdmin(this));

	}

	public void startUp() {
		// With false, saveResource copies a default file only when none exists, so edited files
		// are kept.
		saveDefaultConfig();
		saveResource("messages.yml", false);
		saveResource("help.yml", false);
		saveResource("deta.yml", false);
		saveResource("enabled.yml", false);
		File enabledFile = new File(getDataFolder(), "enabled.yml");
		FileConfiguration enabledConfig = YamlConfiguration.loadConfiguration(enabledFile);
		// A missing key reads as false, which turns the feature off.
		AdminChatEnabled = enabledConfig.getBoolean("AdminChat");	
		UltraChatEnabled = enabledConfig.getBoolean("UltraChat");
		File detaFile = new File(getDataFolder(), "deta.yml");
		FileConfiguration detaConfig = YamlConfiguration
				.loadConfiguration(detaFile);
		FileConfiguration config = this.getConfig();
		globalConfig = config;
		List<String> adminChat = config.getStringList("adminChat");
		if (adminChat != null) {
			AdminChat = adminChat;
		}

		Listeners.AntiSpam = config.getBoolean("EnableAntiSpam");
		Listeners.SpamKick = config.getBoolean("SpamKick.EnableSpamKick");
		Listeners.SingleMessageSpamKick = config
				.getInt("SpamKick.SingleMessageSpamKick");
		Listeners.TotalMessageSpamKick = config
				.getInt("SpamKick.TotalMessageSpamKick");

		File helpFile = new File(getDataFolder(), "help.yml");
		FileConfiguration helpConfig = YamlConfiguration
				.loadConfiguration(helpFile);

		// Joins each help list with a newline after every entry, so ["a","b"] becomes "a\nb\n".
		// "&" codes stay in this text until the command converts them.
		RootHelp = "";
		for (String help : helpConfig.getStringList("RootHelp")) {
			RootHelp += help + "\n";
		}
		ChannelHelp = "";
		for (String help : helpConfig.getStringList("ChannelHelp")) {
			ChannelHelp += help + "\n";
		}
		ChannelAdminHelp = "";
		for (String help : helpConfig.getStringList("ChannelAdminHelp")) {
			ChannelAdminHelp += help + "\n";
		}
		AdminHelp = "";
		for (String help : helpConfig.getStringList("AdminHelp")) {
			AdminHelp += help + "\n";
		}
		KeyloggerHelp = "";
		for(String help : helpConfig.getStringList("KeyloggerHelp")){
			KeyloggerHelp += help + "\n";
		}
		
		HoverTextEnabled = config.getBoolean("ChatFormatting");

		// Gives each channel an empty member list. The same list object becomes
		// UltraChat.Channels, so later additions and removals change it directly.
		List<String> Channels = detaConfig.getStringList("Channels");
		for (String channel : Channels) {
			List<String> list = new ArrayList<String>();
			UltraChat.Channel.put(channel, list);
		}
		UltraChat.Channels = Channels;
		File messagesFile = new File(getDataFolder(), "messages.yml");
		FileConfiguration messagesConfig = YamlConfiguration
				.loadConfiguration(messagesFile);

		// A missing messages, Prefix or HoverText.Prompts section returns null here and throws,
		// which triggers the repair in onEnable.
		for (String i : messagesConfig.getConfigurationSection("messages")
				.getKeys(false)) {
			messages.put(
					i,
					messagesConfig.getString("messages." + i).replaceAll("&",
							"§"));
		}
		for (String i : messagesConfig.getConfigurationSection("Prefix")
				.getKeys(false)) {
			prefix.put(i, messagesConfig.getString("Prefix." + i).replaceAll(
					"&", "§"));
		}
		for (String i : messagesConfig.getConfigurationSection(
				"HoverText.Prompts").getKeys(false)) {
			prompts.put(
					i,
					messagesConfig.getString("HoverText.Prompts." + i)
							.replaceAll("&", "§"));

		}
		HoverText = messagesConfig.getStringList("HoverText.HoverText");
		globalDetaConfig = detaConfig;
		globalDetaFile = detaFile;
		// The players section is optional and is read only when present.
		if (detaConfig.getConfigurationSection("players") != null) {
			for (String s : detaConfig.getConfigurationSection("players")
					.getKeys(false)) {
				colorChat.put(s, detaConfig.getString("players." + s));
			}
		}
		// The Keywords section is required, and its absence throws and leads to deta.yml being
		// restored.
		for (String keywords : detaConfig.getConfigurationSection("Keywords")
				.getKeys(false)) {
			Keylogger.keywords.put(keywords,
					detaConfig.getBoolean("Keywords." + keywords));
		}
		// KeywordsReplace is optional. A null pointer exception is printed, and loading continues
		// with whatever entries were read.
		try{
		for(String keywordsReplace : detaConfig.getConfigurationSection("KeywordsReplace").getKeys(false)){
			Keylogger.replace.put(keywordsReplace, detaConfig.getString("KeywordsReplace." + keywordsReplace));
		}
		}
		catch(NullPointerException e){
			e.printStackTrace();
		}

		List<String> spies = detaConfig.getStringList("Spies");
		if (spies != null) {
			Spies = spies;
		}
		UltraChat.Mute = detaConfig.getStringList("Mute");

		getServer().getPluginManager().registerEvents(new Listeners(this), this);
		getCommand("UltraChat").setExecutor(new UltraChat(this));
		DefaultChannel = config.getString("defaultChannel");
		SpyOnMessages = config.getBoolean("MessagesSpy");
		LogChat = config.getBoolean("LogChat");
		// A missing PunctuateChat key is written back as true and saved, so punctuation defaults
		// to on, while an explicit false is kept.
		if(config.get("PunctuateChat") == null){
			config.set("PunctuateChat", true);
			saveConfig();
		}
		PunctuateChat = config.getBoolean("PunctuateChat");
		aliases();
	}

	/**
	 * Only one retry is made, and a second null pointer exception from startUp propagates out of
	 * onEnable.
	 */
	public void onEnable() {

		try {

			startUp();
		} catch (NullPointerException e) {

			// a missing section in the data files: restore the defaults of the file that lacks it
			// and retry, keeping the settings and data of the others
			FileConfiguration messagesConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
			if (messagesConfig.getConfigurationSection("messages") == null || messagesConfig.getConfigurationSection("Prefix") == null
					|| messagesConfig.getConfigurationSection("HoverText.Prompts") == null) {
				// messages.yml is overwritten only when one of the three sections that startUp
				// requires is missing.
				saveResource("messages.yml", true);
			}

			// help.yml is always overwritten on the retry path.
			saveResource("help.yml", true);

			// config.yml is replaced only when its SpamKick section is missing, and deta.yml only
			// when Keywords is missing.
			if (getConfig().getConfigurationSection("SpamKick") == null) {
				saveResource("config.yml", true);
			}

			if (YamlConfiguration.loadConfiguration(new File(getDataFolder(), "deta.yml")).getConfigurationSection("Keywords") == null) {
				saveResource("deta.yml", true);
			}

			startUp();

		}
		// Stores the keyword map in the in-memory deta config only, and nothing in this method
		// saves it to disk.
		globalDetaConfig.set("Keywords", Keylogger.keywords);

	}

	public void onDisable() {
		// the keyword log is saved alongside the channel logs
		UltraChat.Channels.add("KeywordLog");
		// Writes to dataFolder/log/<date>/<time>/<channel>.log, and only for channels that have
		// entries in ChatLog.chat. FolderTime is read once per channel, so a second boundary
		// mid-loop can split the logs across two folders.
		for (String channels : UltraChat.Channels) {
			if (ChatLog.chat.get(channels) != null) {

				File logChat = new File(getDataFolder() + "/log/"
						+ liberary.FolderTime(), channels + ".log");
				FileConfiguration logChatConfig = YamlConfiguration
						.loadConfiguration(logChat);
				logChatConfig.set("chat-log", ChatLog.chat.get(channels));
				try {
					logChatConfig.save(logChat);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Removes the name added before the loop, leaving the channel list as it was.
		UltraChat.Channels.remove("KeywordLog");

		// Empties the shared collections so nothing from this session is left in them.
		UltraChat.Channel.clear();
		UltraChat.Channels.clear();
		UltraChat.LastMsgPlayer.clear();
		UltraChat.Mute.clear();
		UltraChat.players.clear();

		messages.clear();
		prefix.clear();
		prompts.clear();
		HoverText.clear();
		colorChat.clear();
		AdminChat.clear();

		Listeners.LastMessage.clear();
		Listeners.RepeatCount.clear();
		Listeners.TotalRepeatCount.clear();
		Keylogger.keywords.clear();
	}
}

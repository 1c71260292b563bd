package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Minecraft server: no game, only what a plug-in meets. It loads plug-ins from
 * their plugin.yml, keeps their commands, listeners and tasks, and plays the players' side: join,
 * chat (a line starting with / is a command), click and quit. Scheduled tasks run after each
 * action. What players receive is printed to the given stream, which may be null.
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private boolean primaryThread = true;
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			print(ChatColor.stripColor(message));
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Loads and enables each plug-in jar in plugins/. */
	public void start() {
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				pluginManager.enablePlugin(load(jar));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Loads the plug-in in a jar or a class folder, with its data folder plugins/<name>. */
	public Plugin load(File source) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
		String name = description.getString("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name), loader);
		ConfigurationSection section = description.getConfigurationSection("commands");
		for (String label : section == null ? Collections.<String>emptySet() : section.getKeys(false)) {
			Command command = new Command();
			commands.put(label.toLowerCase(), command);
			for (String alias : section.getStringList(label + ".aliases")) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		pluginManager.addPlugin(name, plugin);
		return plugin;
	}

	public void stop() {
		pluginManager.disablePlugins();
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(this, name, new Location(world, 0, 64, 0), permissions);
		pluginManager.callEvent(new PlayerLoginEvent(player));
		players.put(name.toLowerCase(), player);
		scheduler.runPending();
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName().toLowerCase());
		scheduler.runPending();
	}

	/** A chat line from the player; a line starting with / runs that command. */
	public void chat(Player player, String line) {
		if (line.startsWith("/")) {
			dispatchCommand(player, line.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line, new LinkedHashSet<Player>(players.values()));
		// As on the real server, a player's chat is handled off the main thread.
		primaryThread = false;
		pluginManager.callEvent(event);
		primaryThread = true;
		if (!event.isCancelled()) {
			String formatted = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
			for (Player recipient : event.getRecipients()) {
				recipient.sendMessage(formatted);
			}
		}
		scheduler.runPending();
	}

	/** Clicks a slot of the inventory the player has open; slot -999 is outside the window. */
	public void click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			print(player.getName() + " has no inventory open");
		} else {
			pluginManager.callEvent(new InventoryClickEvent(player, inventory, slot == -999 ? null : inventory.getItem(slot)));
		}
		scheduler.runPending();
	}

	/** Runs a command line, without its /, for the sender: the console when null. */
	public void dispatchCommand(CommandSender sender, String line) {
		sender = sender == null ? console : sender;
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace();
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
		}
		scheduler.runPending();
	}

	/** False while a player's chat is handled, which the real server does off its main thread. */
	public boolean isPrimaryThread() {
		return primaryThread;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void print(String line) {
		if (out != null) {
			out.println(line);
		}
	}
}

package co.zenranor.ultrachat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in server in a temporary folder with the plug-in loaded from the build's classes
 * and resources, as the server loads a plug-in jar, and stops it after each test.
 */
abstract class ServerTest {

	static final String ADMIN = "UltraChat.*";

	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, null);
		server.getPluginManager().enablePlugin(server.load(new File("target/classes")));
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	void restart() throws Exception {
		stop();
		start();
	}

	File data(String name) {
		return new File(folder, "plugins/UltraChat/" + name);
	}

	YamlConfiguration deta() {
		return YamlConfiguration.loadConfiguration(data("deta.yml"));
	}

	/** Replaces text in a file of the data folder. */
	void edit(String name, String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
		Files.write(data(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/** What the player received since last asked, without colour codes, and forgets it. */
	static String heard(Player player) {
		String text = ChatColor.stripColor(String.join("\n", player.getReceived()));
		player.getReceived().clear();
		return text;
	}

	/** What the action prints to standard output and standard error, trimmed. */
	static String printed(Runnable action) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		System.setErr(new PrintStream(printed));
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString().trim();
	}

	/** The player types the line, a command or chat; returns what the player received of it. */
	String run(Player player, String line) {
		heard(player);
		server.chat(player, line);
		return heard(player);
	}
}

/*
 * Checks the plug-in's life on the test server: the files written on enable, recovery from damaged
 * files on restart, the logs written and state cleared on disable, and reload.
 */
package co.zenranor.ultrachat;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PluginLifeTest extends ServerTest {

	@Test
	void enableWritesTheFilesAndRegistersTheListenerAndEveryCommand() {
		// Each data file must exist right after enable, before any player acts.
		for (String name : new String[] { "config.yml", "messages.yml", "help.yml", "deta.yml", "enabled.yml" }) {
			assertTrue(data(name).isFile(), name);
		}
		Player alice = server.join("Alice", ADMIN, "UltraChat.Help");
		assertTrue(run(alice, "hello").startsWith("[general] Alice: Hello"));
		// Each command must reach the plug-in, so none may give an empty reply or an
		// unknown-command text.
		for (String command : new String[] { "/UltraChat", "/Spy", "/UCC", "/MSG", "/r", "/reply", "/Color x", "/UltraChatAdmin" }) {
			String answer = run(alice, command);
			assertFalse(answer.isEmpty() || answer.startsWith("Unknown command"), command);
		}
	}

	@Test
	void aFileLackingASectionIsRestoredAndLoadingRetried() throws Exception {
		run(server.join("Alice", ADMIN), "/UltraChat C Admin Create staff");
		edit("config.yml", "LogChat: true", "LogChat: false");
		// messages.yml is cut down to an empty Prefix; after restart the messages section is back,
		// the refusal works, and the staff channel and LogChat edit survive, so only the damaged
		// file was replaced.
		Files.write(data("messages.yml").toPath(), "Prefix: {}\n".getBytes(StandardCharsets.UTF_8));
		restart();
		assertTrue(YamlConfiguration.loadConfiguration(data("messages.yml")).getKeys(false).contains("messages"));
		Player bob = server.join("Bob");
		assertEquals("You do not have permission to do that.", run(bob, "/UltraChat"));
		assertEquals(asList("general", "staff"), deta().getStringList("Channels"));
		assertFalse(YamlConfiguration.loadConfiguration(data("config.yml")).getBoolean("LogChat"));
		// Renaming Keywords in deta.yml makes the next start restore that section.
		edit("deta.yml", "Keywords:", "Words:");
		restart();
		assertNotNull(deta().getConfigurationSection("Keywords"));
	}

	@Test
	void disableWritesTheChatAndKeywordLogsAndEmptiesTheState() throws Exception {
		Player alice = server.join("Alice", ADMIN, "UltraChat.Keylogger.Add");
		run(alice, "/UltraChat Admin Key Add dragon false");
		run(alice, "there be a dragon");
		stop();
		// Logs lie two folder levels under log, one file per channel plus KeywordLog.log; the test
		// takes the first folder at each level.
		File[] days = data("log").listFiles();
		File[] times = days[0].listFiles();
		String general = new String(Files.readAllBytes(new File(times[0], "general.log").toPath()), StandardCharsets.UTF_8);
		String keywords = new String(Files.readAllBytes(new File(times[0], "KeywordLog.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(general.startsWith("chat-log:") && general.contains(": there be a dragon"), general);
		assertTrue(keywords.contains(": there be a dragon"), keywords);
		// Stopping empties the static maps, so a later enable starts without old players or
		// messages.
		assertTrue(UltraChat.Channels.isEmpty() && UltraChat.players.isEmpty() && UltraChatPlugin.messages.isEmpty());
	}

	@Test
	void reloadDisablesAndEnablesThePluginReadingTheFilesAgain() throws Exception {
		Player alice = server.join("Alice", ADMIN);
		edit("messages.yml", "'Reloaded.'", "'Fresh from disk.'");
		// The reply carries the text edited on disk, so rl reads messages.yml again.
		assertEquals("[UltraChat] Fresh from disk.", run(alice, "/UltraChat Admin rl"));
	}
}

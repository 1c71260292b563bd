/*
 * Drives the admin sub-commands through lines typed by joined players and checks the replies, the
 * static state and what is saved. Each test joins players with chosen permission nodes, then run()
 * clears the player's received messages, types the line and returns only what came back, with
 * colours stripped, so each assertion sees just the reply to that one line. deta() reloads
 * deta.yml from disk on every call, so its checks see what the plug-in wrote to the file, not an
 * in-memory copy.
 */
package co.zenranor.ultrachat;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class AdminTest extends ServerTest {

	/**
	 * The refusal every permission check below expects, compared whole; unlike most replies it has
	 * no [UltraChat] prefix.
	 */
	static final String NO = "You do not have permission to do that.";

	@Test
	void adminHelp() {
		Player alice = server.join("Alice", "UltraChat.Admin");
		assertTrue(run(alice, "/UltraChat Admin").startsWith("UltraChat Admin\n/UltraChat Admin Chat\n"));
		// /UltraChatAdmin alone gives the admin help, and an unknown word after /UltraChat A gives
		// that same help with the prefix added, so A reaches the admin group.
		assertEquals("[UltraChat] " + run(alice, "/UltraChatAdmin"), run(alice, "/UltraChat A nonsense"));
	}

	@Test
	void adminChatToggles() {
		Player alice = server.join("Alice", "UltraChat.Admin", "UltraChat.Admin.Chat");
		// Both Chat and the single letter C toggle, and the on state is simply Alice's name in the
		// static list UltraChatPlugin.AdminChat.
		assertEquals("[UltraChat] Admin chat on.", run(alice, "/UltraChat Admin Chat"));
		assertEquals(asList("Alice"), UltraChatPlugin.AdminChat);
		assertEquals("[UltraChat] Admin chat off.", run(alice, "/UltraChat Admin C"));
		assertEquals(asList(), UltraChatPlugin.AdminChat);
	}

	@Test
	void muteTogglesAndIsSaved() {
		Player alice = server.join("Alice", ADMIN);
		server.join("Bob");
		// The target is typed in lower case, but the reply and the saved Mute list use the online
		// player's own name, and the click runs the same command again to undo it.
		assertEquals("[UltraChat] Bob is muted. [hover: Click to unmute Bob] [click: RUN_COMMAND /UltraChat Admin Mute Bob]",
				run(alice, "/UltraChat Admin Mute bob"));
		assertEquals(asList("Bob"), deta().getStringList("Mute"));
		assertEquals("[UltraChat] Bob is unmuted. [hover: Click to mute Bob again] [click: RUN_COMMAND /UltraChat Admin Mute Bob]",
				run(alice, "/UltraChat Admin Mute Bob"));
		assertEquals(asList(), deta().getStringList("Mute"));
	}

	@Test
	void broadcastReachesEveryone() {
		Player alice = server.join("Alice", "UltraChat.Admin", "UltraChat.Admin.Broadcast");
		Player bob = server.join("Bob");
		// Bob has no nodes yet receives it; the trailing space and the translated &c show the
		// words are each followed by a space and colour codes are turned into § codes.
		run(alice, "/UltraChat Admin Bcast hear &cthis");
		assertEquals(asList("§6[Broadcast] §ehear §cthis "), bob.getReceived());
	}

	@Test
	void spyTogglesIsSavedAndListed() {
		Player alice = server.join("Alice", ADMIN);
		assertEquals("[UltraChat] Spying on. [hover: Click to toggle spying] [click: RUN_COMMAND /UltraChat Admin Spy]",
				run(alice, "/UltraChat Admin Spy"));
		// Spying is saved under Spies in deta.yml, and /Spy does the same as /UltraChat Admin Spy
		// for both the toggle and the List form.
		assertEquals(asList("Alice"), deta().getStringList("Spies"));
		assertEquals("[UltraChat] Spies: [Alice]", run(alice, "/UltraChat Admin Spy List"));
		assertEquals("[UltraChat] Spies: [Alice]", run(alice, "/Spy List"));
		assertTrue(run(alice, "/Spy").startsWith("[UltraChat] Spying off."));
		assertEquals(asList(), deta().getStringList("Spies"));
	}

	@Test
	void lastMessageOfAPlayer() {
		Player alice = server.join("Alice", "UltraChat.Admin", "UltraChat.Admin.LastMessage");
		Player bob = server.join("Bob");
		// Plain chat from Bob is what records the last message that LM then reports.
		run(bob, "hi there");
		assertEquals("[UltraChat] Bob last said: hi there", run(alice, "/UltraChat Admin LM Bob"));
	}

	@Test
	void clearChatNeedsItsOwnNode() {
		Player alice = server.join("Alice", "UltraChat.Admin");
		Player bob = server.join("Bob");
		// With only UltraChat.Admin, Clear gives an empty reply and sends Bob nothing.
		assertEquals("", run(alice, "/UltraChat Admin Clear"));
		assertTrue(bob.getReceived().isEmpty());
		Player carol = server.join("Carol", "UltraChat.Admin", "UltraChat.ClearChat");
		run(carol, "/UltraChat Admin ClearChat");
		// Bob gets 81 lines, and trim() leaving only the notice shows the 80 before it are blank.
		assertEquals(81, bob.getReceived().size());
		assertEquals("[UltraChat] The chat was cleared.", heard(bob).trim());
	}

	@Test
	void keywordsAreAddedListedRemovedAndSaved() {
		Player alice = server.join("Alice", ADMIN, "UltraChat.Keylogger.Add", "UltraChat.Keylogger.List", "UltraChat.Keylogger.remove");
		// Add takes the word, a block flag and a replacement; the reply keeps the typed case while
		// both sections store the key as darn.
		assertEquals("[UltraChat] Added the keyword Darn.", run(alice, "/UltraChat Admin Keyword Add Darn true heck"));
		assertEquals(true, deta().get("Keywords.darn"));
		assertEquals("heck", deta().get("KeywordsReplace.darn"));
		assertEquals("[UltraChat] darn is a keyword already.", run(alice, "/UltraChat Admin Key Add darn"));
		assertEquals("[UltraChat] Keywords: [darn]", run(alice, "/UltraChat Admin Keylogger List"));
		assertEquals("[UltraChat] Removed the keyword darn.", run(alice, "/UltraChat Admin Key Remove darn"));
		// Removal empties both Keywords and KeywordsReplace, so together they print as {}{}.
		assertEquals("{}{}", deta().get("Keywords").toString() + deta().get("KeywordsReplace"));
		assertEquals("[UltraChat] darn is no keyword.", run(alice, "/UltraChat Admin Key Remove darn"));
		assertTrue(run(alice, "/UltraChat Admin Key").startsWith("UltraChat Admin Keylogger\n"));
	}

	@Test
	void permissionRefusals() {
		Player bob = server.join("Bob");
		// Bob holds no nodes, so each of these, /Spy included, must give the bare refusal.
		for (String command : new String[] { "/UltraChat", "/UltraChat C", "/UltraChat C Join general", "/UltraChat C Get",
				"/UltraChat C List", "/UltraChat C Admin", "/UltraChat Color", "/UltraChat Msg Bob hi", "/UltraChat Admin", "/Spy" }) {
			assertEquals(NO, run(bob, command), command);
		}
		Player carol = server.join("Carol", "UltraChat.Admin", "UltraChat.Admin.Spy");
		// Carol holds only Admin and Admin.Spy, so the other admin sub-commands and Spy List are
		// still refused.
		for (String command : new String[] { "/UltraChat Admin Mute Bob", "/UltraChat Admin Broadcast hi", "/UltraChat Admin LM Bob",
				"/UltraChat Admin Reload", "/UltraChat Admin Keylogger", "/UltraChat Admin Spy List" }) {
			assertEquals(NO, run(carol, command), command);
		}
		// Admin Chat without its node answers nothing at all rather than refusing.
		assertEquals("", run(carol, "/UltraChat Admin Chat"));
		Player dave = server.join("Dave", ADMIN);
		// Dave's wildcard grant does not reach these keyword sub-commands, which the other tests
		// allow by naming the Keylogger nodes.
		for (String command : new String[] { "Add x", "Remove x", "List" }) {
			assertEquals(NO, run(dave, "/UltraChat Admin Key " + command), command);
		}
	}

	@Test
	void usageTextsOfflinePlayersAndNoLastMessage() {
		Player alice = server.join("Alice", ADMIN, "UltraChat.Keylogger.Add", "UltraChat.Keylogger.remove");
		// Some usage lines lack the prefix, so each is compared exactly; Key Add's is matched only
		// at its start because more text follows.
		assertEquals("Usage: /UltraChat Admin Mute <Player>", run(alice, "/UltraChat Admin Mute"));
		assertEquals("Usage: /UltraChat Admin Broadcast <Message>", run(alice, "/UltraChat Admin Broadcast"));
		assertEquals("Usage: /UltraChat Admin LastMessage <Player>", run(alice, "/UltraChat Admin LastMessage"));
		assertEquals("[UltraChat] Usage: /UltraChat Admin Spy (List)", run(alice, "/UltraChat Admin Spy Who"));
		assertTrue(run(alice, "/UltraChat Admin Key Add").startsWith("Usage: /UltraChat Admin Keylogger Add <Word>"));
		assertEquals("Usage: /UltraChat Admin Keylogger Remove <Word>", run(alice, "/UltraChat Admin Key Remove"));
		// A name matching no online player is reported as not online, and an online player with no
		// chat yet gets a reply of its own.
		assertEquals("[UltraChat] Zed is not online.", run(alice, "/UltraChat Admin Mute Zed"));
		assertEquals("[UltraChat] Zed is not online.", run(alice, "/UltraChat Admin LM Zed"));
		assertEquals("[UltraChat] Alice has said nothing yet.", run(alice, "/UltraChat Admin LM Alice"));
	}
}

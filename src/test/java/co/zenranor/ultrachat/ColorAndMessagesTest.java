/*
 * Covers the chat colour command, the colour menu and private messages with reply. A chosen colour
 * is saved as its § code under players.<name> in deta.yml and removed by Clear; /UltraChat Color
 * with no argument opens the menu, which server.click answers with a slot number.
 */
package co.zenranor.ultrachat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ColorAndMessagesTest extends ServerTest {

	/**
	 * The colour list the plug-in appends to colour replies, compared whole.
	 */
	static final String COLORS = "&e, &6, &a, &2, &c, &8, &f, &7, &4, &9, &3, &5, &d, &b, &1, &l, &o, &m, Clear";

	@Test
	void colourByCodeIsStoredAndCleared() {
		Player alice = server.join("Alice", "UltraChat.Color");
		// The reply shows a sample and the list, §a is saved, and Alice's chat then comes out
		// green, capitalised and punctuated.
		assertEquals("[UltraChat] Chat colour set: like this. The colours: " + COLORS, run(alice, "/UltraChat Color &a"));
		assertEquals("§a", deta().getString("players.Alice"));
		server.chat(alice, "green words here");
		assertTrue(alice.getReceived().get(0).contains("§aGreen words here."));
		run(alice, "/Color clear");
		assertNull(deta().get("players.Alice"));
		// An unknown code gets an unprefixed reply that repeats the list.
		assertEquals("&z is no colour. Use one of " + COLORS, run(alice, "/UltraChat Color &z"));
	}

	@Test
	void colourOfAnotherPlayerNeedsItsNode() {
		Player alice = server.join("Alice", "UltraChat.Color", "UltraChat.Color.Other");
		Player bob = server.join("Bob", "UltraChat.Color");
		// Naming a player after the code needs UltraChat.Color.Other; with it only the named
		// player's colour is saved.
		assertEquals("You do not have permission to do that.", run(bob, "/UltraChat Color &c Alice"));
		assertEquals("[UltraChat] Zed is not online.", run(alice, "/UltraChat Color &c Zed"));
		run(alice, "/UltraChat Color &c Bob");
		assertEquals("§c", deta().getString("players.Bob"));
		assertNull(deta().get("players.Alice"));
	}

	@Test
	void colourMenuSetsTheClickedColour() {
		Player alice = server.join("Alice", "UltraChat.Color");
		assertTrue(run(alice, "/UltraChat Color").endsWith("opens Color Chat Selector!: 0 &1, 1 &2, 2 &3, 3 &4, 4 &5, 5 &6, 6 &7, 7 &8, "
				+ "8 &9, 9 &0, 10 &a, 11 &b, 12 &c, 13 &d, 14 &f, 15 Bold, 16 Ittalic, 17 Clear"));
		// Slot 15 is Bold and saves §l.
		server.click(alice, 15);
		assertEquals("§l", deta().getString("players.Alice"));
		run(alice, "/UltraChat Color");
		// A click at -999, outside the menu's slots, prints nothing and leaves the menu usable.
		assertEquals("", printed(() -> server.click(alice, -999)));
		// Slot 10 leaves §a§a in place of §l and closes the menu, so it is opened again before
		// each later click.
		server.click(alice, 10);
		assertEquals("§a§a", deta().getString("players.Alice"));
		assertNull(alice.getOpenInventory());
		run(alice, "/UltraChat Color");
		// Bold now adds §l after the saved codes, and slot 17, Clear, removes the entry.
		server.click(alice, 15);
		assertEquals("§a§a§l", deta().getString("players.Alice"));
		run(alice, "/UltraChat Color");
		server.click(alice, 17);
		assertNull(deta().get("players.Alice"));
	}

	@Test
	void privateMessageReachesTargetAndSpies() {
		Player alice = server.join("Alice", "UltraChat.msg");
		Player bob = server.join("Bob");
		Player carol = server.join("Carol", ADMIN);
		run(carol, "/Spy");
		// The prefix bo finds Bob; sender, receiver and spy each get their own wording, and the
		// click suggests a message command with the partner's full name.
		assertEquals("[me -> Bob] Hello [hover: Click to message Bob] [click: SUGGEST_COMMAND /UltraChat Msg Bob ]",
				run(alice, "/UltraChat Msg bo hello"));
		assertEquals("[Alice -> me] Hello [hover: Click to message Alice] [click: SUGGEST_COMMAND /UltraChat Msg Alice ]", heard(bob));
		assertEquals("[Spy] Alice -> Bob: Hello", heard(carol));
	}

	@Test
	void privateMessageWithoutWordsOrToAnOfflineName() {
		Player alice = server.join("Alice", "UltraChat.msg");
		server.join("Bob");
		// Without message words the usage differs by form, and an offline name is refused without
		// the prefix.
		assertEquals("Usage: /UltraChat Msg <playername> <message>", run(alice, "/UltraChat Msg Bob"));
		assertEquals("Usage: /UltraChat Msg <playername>|r <Message>", run(alice, "/MSG"));
		assertEquals("Zed is not online.", run(alice, "/MSG Zed hi"));
	}

	@Test
	void replyAnswersTheLastPartner() {
		Player alice = server.join("Alice", "UltraChat.msg");
		Player bob = server.join("Bob", "UltraChat.msg");
		run(alice, "/msg Bob hi");
		// Bob answers without naming Alice, because her /msg made her his partner.
		assertTrue(run(bob, "/UltraChat R thanks").startsWith("[me -> Alice] Thanks"));
		assertTrue(heard(alice).startsWith("[Bob -> me] Thanks"));
	}

	@Test
	void replyWithNoPartnerOrNoWordsOrAGonePartner() {
		Player alice = server.join("Alice", "UltraChat.msg");
		Player bob = server.join("Bob", "UltraChat.msg");
		// Alice has no partner yet, so reply shows the usage instead of sending.
		assertEquals("Usage: /UltraChat r <Message>", run(alice, "/reply hi"));
		run(alice, "/msg Bob hi");
		assertEquals("Usage: /UltraChat r <Message>", run(bob, "/UltraChat R"));
		server.quit(alice);
		// After Alice quits, Bob's reply names her as not online.
		assertEquals("Alice is not online.", run(bob, "/r hi"));
	}
}

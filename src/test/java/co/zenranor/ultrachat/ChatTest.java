/*
 * Sends ordinary chat lines through the plug-in and checks who receives what: admin chat, mutes,
 * repeat spam, channel and global chat, colour codes, keywords, trigger words and the per-player
 * records. Some tests rewrite config.yml or deta.yml with edit() and then restart(), which stops
 * the server and enables the plug-in again so the files are read afresh. Hover and click parts
 * show up in the received text as [hover: ...] and [click: ...] suffixes, and because run() and
 * heard() strip colours, tests that check colours read getReceived() directly.
 */
package co.zenranor.ultrachat;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.zenranor.ultrachat.listeners.ChatLog;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	@Test
	void adminChatReachesOnlyAdmins() {
		Player alice = server.join("Alice", ADMIN);
		Player bob = server.join("Bob");
		Player carol = server.join("Carol", "UltraChat.Admin.Chat");
		run(alice, "/UltraChat Admin Chat");
		run(alice, "secret plans");
		// Carol holds only Admin.Chat, without UltraChat.Admin, yet hears it, while Bob without
		// the node hears nothing.
		assertEquals("[Admin] Alice: secret plans [hover: Alice in admin chat. Click to toggle admin chat.] "
				+ "[click: RUN_COMMAND /UltraChat Admin Chat]", heard(carol));
		assertEquals("", heard(bob));
	}

	@Test
	void withoutHoverTextAdminChatIsPlain() throws Exception {
		// With ChatFormatting off after the restart, admin chat loses its hover and click suffix.
		edit("config.yml", "ChatFormatting: true", "ChatFormatting: false");
		restart();
		Player alice = server.join("Alice", ADMIN);
		Player carol = server.join("Carol", "UltraChat.Admin.Chat");
		run(alice, "/UltraChat Admin Chat");
		run(alice, "secret plans");
		assertEquals("[Admin] Alice: secret plans", heard(carol));
	}

	@Test
	void mutedChatIsStopped() {
		Player alice = server.join("Alice", ADMIN);
		Player bob = server.join("Bob");
		run(alice, "/UltraChat Admin Mute Bob");
		// The muted sender gets the refusal, and the message reaches no one.
		assertEquals("You are muted.", run(bob, "hello"));
		assertEquals("", heard(alice));
	}

	@Test
	void aRepeatedMessageIsWarnedReachesNobodyAndItsSpammerIsKicked() {
		Player alice = server.join("Alice");
		Player bob = server.join("Bob", "UltraChat.Color");
		run(bob, "/Color &e");
		// The first line reaches Alice once; the next three identical lines each draw only a
		// warning.
		for (int i = 0; i < 4; i++) {
			server.chat(bob, "hello everyone");
		}
		assertEquals(1, alice.getReceived().size());
		assertTrue(heard(bob).endsWith("\nDo not repeat yourself.\nDo not repeat yourself.\nDo not repeat yourself."));
		assertNotNull(server.getPlayer("Bob"));
		// The fifth identical line warns and also kicks, after which the server no longer finds
		// Bob.
		server.chat(bob, "hello everyone");
		assertEquals("Do not repeat yourself.\nkicked: Kicked for spamming.", heard(bob));
		assertNull(server.getPlayer("Bob"));
	}

	@Test
	void theTotalSpamCountKicksAcrossMessages() {
		Player bob = server.join("Bob");
		// Each round sends a new line twice, so no line repeats more than once, yet after twelve
		// rounds the running total has Bob kicked; the loop only checks he was present before each
		// round.
		for (int i = 1; i <= 12; i++) {
			assertNotNull(server.getPlayer("Bob"), "before repeat " + i);
			server.chat(bob, "word " + i);
			server.chat(bob, "word " + i);
		}
		assertNull(server.getPlayer("Bob"));
	}

	@Test
	void channelChatReachesTheChannelAndSpiesWithPrefixAndHover() {
		Player alice = server.join("Alice", ADMIN);
		Player bob = server.join("Bob", ADMIN);
		Player carol = server.join("Carol");
		Player dave = server.join("Dave", ADMIN);
		run(alice, "/UltraChat C Admin Create staff");
		run(alice, "/UltraChat C Join staff");
		run(bob, "/UltraChat C Join staff");
		run(dave, "/Spy");
		// Discards the join broadcasts Bob and Carol already received, so only the chat line
		// remains.
		heard(bob);
		heard(carol);
		// The hover lists sender, channel, health, world and location as the test server reports
		// them; sender, member and spy Dave all get this identical line, and Carol, in general,
		// nothing.
		String line = "[staff] Alice: Hello staff. [hover: Alice\nChannel: staff\nHealth: 20/20\nWorld: world\n"
				+ "Location: Location{world=world,x=0.0,y=64.0,z=0.0}\nPlayer: Alice\n]";
		assertEquals(line, run(alice, "hello staff"));
		assertEquals(line, heard(bob));
		assertEquals(line, heard(dave));
		assertEquals("", heard(carol));
	}

	@Test
	void globalChatColourCodesAndTheChatColour() {
		Player alice = server.join("Alice", "UltraChat.Global", "UltraChat.ColorCodes", "UltraChat.Color");
		Player bob = server.join("Bob");
		// A leading ! sends to global for a player with UltraChat.Global; a bare ! still sends an
		// empty global line.
		run(alice, "!hi all");
		assertTrue(heard(bob).startsWith("[global] Alice: Hi all ["));
		run(alice, "!");
		assertTrue(heard(bob).startsWith("[global] Alice:  ["));
		// Bob lacks the node, so his ! stays in the text of an ordinary general message.
		run(bob, "!not global");
		assertTrue(heard(alice).startsWith("[general] Bob: !not global"));
		server.chat(alice, "&cred and &lbold");
		// &l is preceded by the colour then in force, §c, and the line gains a full stop.
		assertTrue(bob.getReceived().get(0).contains("§cred and §c§lbold."), bob.getReceived().get(0));
		heard(bob);
		server.chat(bob, "&cnot red");
		// Without ColorCodes Bob's &c stays literal after his default §f.
		assertTrue(bob.getReceived().get(0).contains("§f&cnot red"), bob.getReceived().get(0));
		run(alice, "/UltraChat Color &b");
		heard(bob);
		server.chat(alice, "blue words");
		assertTrue(bob.getReceived().get(0).contains("§bBlue words."), bob.getReceived().get(0));
	}

	@Test
	void aKeywordIsLoggedAndABlockedOneStopsTheMessage() {
		Player alice = server.join("Alice", ADMIN, "UltraChat.Keylogger.Add");
		Player bob = server.join("Bob");
		// With the block flag true the sender is told it was blocked and nobody hears it.
		run(alice, "/UltraChat Admin Key Add dragon true");
		assertEquals("[UltraChat] Your message was blocked.", run(bob, "Here be a DRAGON!"));
		assertEquals("", heard(alice));
		// The line is still logged: the KeywordLog map keeps the original text with its upper-case
		// DRAGON, so matching ignores case.
		assertTrue(ChatLog.chat.get("KeywordLog").containsValue("Here be a DRAGON!"));
	}

	@Test
	void aKeywordsReplacementTakesItsPlace() {
		Player alice = server.join("Alice", ADMIN, "UltraChat.Keylogger.Add");
		Player bob = server.join("Bob");
		run(alice, "/UltraChat Admin Key Add darn false heck");
		run(bob, "Darn it");
		// The replacement heck comes out as Heck because it is the line's first word.
		assertTrue(heard(alice).startsWith("[general] Bob: Heck it"));
	}

	@Test
	void aTriggerWordFiresItsEffects() throws Exception {
		// Replaces the empty trigger entries of the default deta.yml with one trigger, boom,
		// carrying a personal message, a broadcast, a potion effect and the Thunder sound.
		edit("deta.yml", "triggers: []\ntriggerEffects: {}", "triggers: [boom]\ntriggerEffects:\n  boom:\n"
				+ "    PersonalMessage: '&aBoom!'\n    Broadcast: Something went boom\n    PotionEffect: true\n    SoundEffect: Thunder\n");
		restart();
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		// BOOM in upper case still fires, and the sender gets all four effects after the chat
		// line.
		assertTrue(run(alice, "BOOM goes the dynamite").endsWith("\nBoom!\nSomething went boom\n"
				+ "potion effect: BLINDNESS for 100 ticks, amplifier 1\nsound: ENTITY_LIGHTNING_THUNDER"));
		// Bob gets the broadcast and the sound but neither the personal message nor the potion.
		assertTrue(heard(bob).endsWith("]\nSomething went boom\nsound: ENTITY_LIGHTNING_THUNDER"));
	}

	@Test
	void eachTriggerSound() throws Exception {
		edit("deta.yml", "triggers: []\ntriggerEffects: {}", "triggers: [wither, fire, quiet]\ntriggerEffects:\n"
				+ "  wither: {SoundEffect: Wither}\n  fire: {SoundEffect: Hephaestus}\n  quiet: {SoundEffect: thunder}\n");
		restart();
		Player alice = server.join("Alice");
		// Wither and Hephaestus give the wither and fire sounds; the test expects no sound for
		// lower-case thunder, unlike Thunder in the test above.
		assertTrue(run(alice, "wither and fire").endsWith("]\nsound: ENTITY_WITHER_AMBIENT\nsound: BLOCK_FIRE_AMBIENT"));
		assertTrue(run(alice, "quiet").endsWith("]"));
	}

	@Test
	void loginJoinsTheDefaultChannelAndQuitLeavesEveryRecord() throws Exception {
		Player alice = server.join("Alice", ADMIN);
		Player bob = server.join("Bob");
		assertEquals("general", UltraChat.players.get("Bob"));
		assertEquals(asList("Alice", "Bob"), UltraChat.Channel.get("general"));
		run(alice, "/UltraChat C Admin Create empty");
		// Two identical lines give Bob a last message and repeat counts, so quitting can be
		// checked to drop him from each of those maps and from general.
		server.chat(bob, "hello");
		server.chat(bob, "hello");
		server.quit(bob);
		assertEquals(asList("Alice"), UltraChat.Channel.get("general"));
		assertFalse(UltraChat.players.containsKey("Bob") || Listeners.LastMessage.containsKey("Bob")
				|| Listeners.RepeatCount.containsKey("Bob") || Listeners.TotalRepeatCount.containsKey("Bob"));
		// Carol lands in lobby after the restart although no channel of that name was ever
		// created.
		edit("config.yml", "defaultChannel: general", "defaultChannel: lobby");
		restart();
		server.join("Carol");
		assertEquals(asList("Carol"), UltraChat.Channel.get("lobby"));
	}
}

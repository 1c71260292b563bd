/*
 * Exercises the channel commands and checks both the replies and the static maps they change:
 * UltraChat.Channel maps each channel name to its members' names in arrival order, and
 * UltraChat.players maps each player to one channel. Every player starts in general on joining the
 * server, so any move must also take the name out of the old list. Channel names typed in mixed
 * case on create, join and list still match, because the replies show them folded to lower case.
 */
package co.zenranor.ultrachat;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ChannelsTest extends ServerTest {

	/** Alice creates the channel staff, and Bob, with every node, joins it. */
	Player bobInStaff(Player alice) {
		run(alice, "/UltraChat C Admin Create staff");
		// Bob joins the server after staff exists, so he starts in general and the Join moves him.
		Player bob = server.join("Bob", ADMIN);
		run(bob, "/UltraChat C Join staff");
		return bob;
	}

	@Test
	void rootHelpForAPlayerAndRefusalForTheConsole() {
		Player alice = server.join("Alice", "UltraChat.Help");
		assertTrue(run(alice, "/ultrachat").startsWith("UltraChat\n/UltraChat Channels"));
		assertEquals(run(alice, "/UltraChat"), run(alice, "/UltraChat nonsense"));
		// A null sender stands for the console here; each command, the shortcuts included, must
		// print the refusal to standard output or error instead of replying to a player.
		for (String command : new String[] { "UltraChat", "UltraChatAdmin", "Spy", "UCC", "Color", "MSG Bob hi" }) {
			assertEquals("The console cannot run /UltraChat commands", printed(() -> server.dispatchCommand(null, command)), command);
		}
	}

	@Test
	void channelHelp() {
		Player alice = server.join("Alice", "UltraChat.Channel");
		assertTrue(run(alice, "/UltraChat Channels").startsWith("UltraChat Channels\n/UltraChat Channels Join <channel>"));
		// Channel works beside Channels and C, and an unknown sub-command shows the channel help.
		assertEquals(run(alice, "/UltraChat Channel"), run(alice, "/UltraChat C nonsense"));
	}

	@Test
	void joinBroadcastsAndMovesTheMembership() {
		Player alice = server.join("Alice", ADMIN);
		Player bob = server.join("Bob", "UltraChat.Channels.Join");
		run(alice, "/UltraChat C Admin Create staff");
		// The joiner gets two lines, the second being the same broadcast Alice sees with a click
		// to follow; Bob's name leaves general while Alice stays there.
		assertTrue(run(bob, "/UltraChat C Join Staff").startsWith("[UltraChat] You joined staff.\n[UltraChat] Bob joined staff."));
		assertEquals("[UltraChat] Bob joined staff. [hover: Click to join Bob in staff] [click: RUN_COMMAND /UltraChat Channel Join staff]", heard(alice));
		assertEquals(asList("Alice"), UltraChat.Channel.get("general"));
		assertEquals(asList("Bob"), UltraChat.Channel.get("staff"));
	}

	@Test
	void getNamesThePlayersChannel() {
		Player bob = server.join("Bob", "UltraChat.Channels.Get");
		assertEquals("[UltraChat] You are in general.", run(bob, "/UltraChat Channels Get"));
	}

	@Test
	void listNamesTheChannelsOrAChannelsMembers() {
		Player bob = server.join("Bob", "UltraChat.Channels.List");
		assertEquals("[UltraChat] Channels: [general]", run(bob, "/UltraChat Channels List"));
		assertEquals("[UltraChat] In general: [Bob]", run(bob, "/UltraChat Channels List General"));
	}

	@Test
	void createAddsTheChannelToDetaRefusingExistingNamesAndGlobal() {
		Player alice = server.join("Alice", ADMIN);
		assertEquals("[UltraChat] Created the channel staff.", run(alice, "/UltraChat Channels Admin Create Staff"));
		// Create appends to the Channels list in deta.yml after general, the existence check
		// ignores case, and global is refused as existing although it never appears in the list.
		assertEquals(asList("general", "staff"), deta().getStringList("Channels"));
		assertEquals("[UltraChat] The channel staff already exists.", run(alice, "/UltraChat Channels Admin Create staff"));
		assertEquals("[UltraChat] The channel staff already exists.", run(alice, "/UltraChat Channels Admin Create STAFF"));
		assertEquals(asList("general", "staff"), deta().getStringList("Channels"));
		assertEquals("[UltraChat] The channel global already exists.", run(alice, "/UltraChat Channels Admin Create global"));
	}

	@Test
	void deleteRemovesTheChannelAndMovesItsMembersToTheDefault() {
		Player alice = server.join("Alice", ADMIN);
		Player bob = bobInStaff(alice);
		assertEquals("[UltraChat] Deleted the channel staff.", run(alice, "/UltraChat C Admin Delete staff"));
		assertEquals(asList("general"), deta().getStringList("Channels"));
		// Bob, moved out of the deleted channel, now chats in general, where Alice hears him.
		assertEquals("[UltraChat] You are in general.", run(bob, "/UltraChat C Get"));
		assertTrue(run(bob, "hi").startsWith("[general] Bob: Hi"));
		assertTrue(heard(alice).startsWith("[general] Bob: Hi"));
		// Alice sits in games when staff is deleted, and she stays there, so only the deleted
		// channel's members are moved.
		run(alice, "/UltraChat C Admin Create games");
		run(alice, "/UltraChat C Join games");
		run(alice, "/UltraChat C Admin Create staff");
		run(alice, "/UltraChat C Admin Delete staff");
		assertEquals("[UltraChat] You are in games.", run(alice, "/UltraChat C Get"));
		// Deleting the default channel is refused with an unprefixed message.
		assertEquals("The default channel general cannot be deleted.", run(alice, "/UltraChat C Admin Delete general"));
	}

	@Test
	void kickPutsThePlayerBackInTheDefaultChannel() {
		Player alice = server.join("Alice", ADMIN);
		Player bob = bobInStaff(alice);
		// Kick takes the player first and the channel second.
		assertEquals("[UltraChat] Kicked Bob from staff.", run(alice, "/UltraChat C Admin Kick Bob staff"));
		assertEquals("[UltraChat] You are in general.", run(bob, "/UltraChat C Get"));
		run(alice, "hello");
		assertTrue(heard(bob).startsWith("[general] Alice: Hello"));
	}

	@Test
	void membershipMovesOnJoinKickAndDelete() {
		Player alice = server.join("Alice", ADMIN);
		Player bob = server.join("Bob", ADMIN);
		run(alice, "/UltraChat C Admin Create red");
		run(alice, "/UltraChat C Admin Create blue");
		run(bob, "/UltraChat C Join red");
		assertEquals("[UltraChat] Bob, you are already in red.", run(bob, "/UltraChat C Join red"));
		run(bob, "/UltraChat C Join blue");
		// Joining blue takes Bob out of red, and the kick then empties blue.
		assertEquals(asList(), UltraChat.Channel.get("red"));
		run(alice, "/UltraChat C Admin Kick Bob blue");
		assertEquals(asList(), UltraChat.Channel.get("blue"));
		// Alice is not in blue, yet the kick neither adds a second entry nor reorders general,
		// which stays Alice then Bob.
		run(alice, "/UltraChat C Admin Kick Alice blue");
		assertEquals(asList("Alice", "Bob"), UltraChat.Channel.get("general"));
		// Alice moves to red, so deleting red appends her after Bob: list order follows arrival,
		// not join time on the server.
		run(alice, "/UltraChat C Join red");
		run(alice, "/UltraChat C Admin Delete red");
		assertEquals(asList("Bob", "Alice"), UltraChat.Channel.get("general"));
		assertEquals("general", UltraChat.players.get("Alice"));
		// Quitting the server takes the name out of its channel's list.
		server.quit(bob);
		assertEquals(asList("Alice"), UltraChat.Channel.get("general"));
	}

	@Test
	void unknownChannelsAndOfflinePlayers() {
		Player alice = server.join("Alice", ADMIN);
		// Unknown channel names are reported in lower case by every sub-command that takes one.
		assertEquals("[UltraChat] There is no channel nowhere.", run(alice, "/UltraChat C Join Nowhere"));
		assertEquals("[UltraChat] There is no channel nowhere.", run(alice, "/UltraChat C List nowhere"));
		assertEquals("[UltraChat] There is no channel nowhere.", run(alice, "/UltraChat C Admin Delete nowhere"));
		assertEquals("[UltraChat] There is no channel nowhere.", run(alice, "/UltraChat C Admin Kick Alice nowhere"));
		assertEquals("[UltraChat] Zed is not online.", run(alice, "/UltraChat C Admin Kick Zed general"));
	}

	@Test
	void usageTextsForMissingArguments() {
		Player alice = server.join("Alice", ADMIN);
		// Missing arguments give prefixed usage lines here, unlike the admin usages, and Kick with
		// only a player also shows its usage.
		assertEquals("[UltraChat] Usage: /UltraChat Channels Join <Channel>", run(alice, "/UltraChat C Join"));
		assertEquals("[UltraChat] Usage: /UltraChat Channels Admin Create <Channel>", run(alice, "/UltraChat C Admin Create"));
		assertEquals("[UltraChat] Usage: /UltraChat Channels Admin Delete <Channel>", run(alice, "/UltraChat C Admin Delete"));
		assertEquals("[UltraChat] Usage: /UltraChat Channels Admin Kick <Player> <Channel>", run(alice, "/UltraChat C Admin Kick Alice"));
		assertTrue(run(alice, "/UltraChat C Admin").startsWith("UltraChat Channels Admin\n"));
		// Admin alone gives the channel admin help, and /UCC Admin with an unknown word must
		// answer something.
		assertFalse(run(alice, "/UCC Admin nonsense").isEmpty());
	}
}

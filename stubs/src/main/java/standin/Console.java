package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server's console. It starts the stand-in server in the current
 * folder with the plug-in jars in plugins/, then reads one line at a time:
 *
 *   join <player> [permission ...]   the player joins with these permission nodes
 *   chat <player> <line>             the player says the line; a line starting with / is a command
 *   click <player> <slot>            the player clicks a slot of the inventory it has open;
 *                                    -999 is outside it
 *   quit <player>                    the player leaves
 *   console <command>                the console runs the command, without /
 *   stop                             the plug-ins are disabled and the server ends
 *
 * What a player receives is printed as "[player] text".
 */
public class Console {

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."), System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" +", 3);
			Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
			try {
				if (words[0].equals("join") && words.length > 1) {
					server.join(words[1], words.length > 2 ? words[2].split(" +") : new String[0]);
				} else if (words[0].equals("console") && words.length > 1) {
					server.dispatchCommand(null, line.trim().substring(7).trim());
				} else if (player == null) {
					System.out.println(words.length > 1 ? words[1] + " is not online" : "join, chat, click, quit, console or stop");
				} else if (words[0].equals("chat") && words.length > 2) {
					server.chat(player, words[2]);
				} else if (words[0].equals("click") && words.length > 2) {
					server.click(player, Integer.parseInt(words[2]));
				} else if (words[0].equals("quit")) {
					server.quit(player);
				} else {
					System.out.println("join, chat, click, quit, console or stop");
				}
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.stop();
	}
}

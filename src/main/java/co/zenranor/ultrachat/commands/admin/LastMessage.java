/*
 * Shows an admin the last chat message stored in Listeners.LastMessage for an online player,
 * filled into the LastMessageFormat template. Otherwise it sends a NoLastMessage or NotOnline
 * notice.
 */
package co.zenranor.ultrachat.commands.admin;

import co.zenranor.ultrachat.Listeners;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LastMessage {

    public void Command(Player player, String[] args) {
        if (!player.hasPermission("UltraChat.*") && !player.hasPermission("UltraChat.Admin.LastMessage")) {
            player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
        } else {
            if (args.length == 2) {
                String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Admin LastMessage <Player>");
                player.sendMessage(ProperCommand);
            } else {
                // The target must be online; the stored message is then looked up by the online
                // player's name.
                if (Bukkit.getPlayer(args[2]) != null) {
                    // Bukkit.getPlayer can resolve a partial or differently cased name, so the
                    // typed text is turned into the exact stored key. The <Player> placeholder in
                    // the reply still shows args[2] as it was typed.
                    if (Listeners.LastMessage.get(Bukkit.getPlayer(args[2]).getName()) != null) {
                        // Matcher.quoteReplacement keeps $ and \ in the chat text literal. Without
                        // it, replaceAll would treat $1 in a message as a group reference and
                        // throw.
                        player.sendMessage(UltraChatPlugin.messages.get("LastMessageFormat").replaceAll("<Player>", args[2]).replaceAll("<Message>", Matcher.quoteReplacement(Listeners.LastMessage.get(Bukkit.getPlayer(args[2]).getName()))).replaceAll("<PluginPrefix>", UltraChatPlugin.prefix.get("PluginPrefix")));
                    } else {
                        player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("NoLastMessage").replaceAll("<Player>", args[2]));
                    }
                } else {
                    player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("NotOnline").replaceAll("<Player>", args[2]));
                }
            }
        }
    }
}

/*
 * Broadcasts a prefixed announcement to the whole server from the words after Admin Broadcast,
 * with & turned into § in every word.
 */
package co.zenranor.ultrachat.commands.admin;

import co.zenranor.ultrachat.UltraChatPlugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Broadcast {

    public void Command(Player player, String[] args) {
        if (player.hasPermission("UltraChat.*") || player.hasPermission("UltraChat.Admin.Broadcast")) {
            if (args.length < 3) {
                String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Admin Broadcast <Message>");
                player.sendMessage(ProperCommand);
            } else {
                String message = "";
                // Words start at args[2], so /UltraChat Admin Broadcast &aHi all becomes §aHi all
                // followed by a trailing space, which is kept.
                for (int i = 2; i < args.length; i++) {
                    message = message + args[i].replaceAll("&", "§") + " ";
                }
                Bukkit.broadcastMessage(UltraChatPlugin.prefix.get("BroadcastPrefix") + message);
            }
        } else {
            player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
        }
    }

}

/*
 * Scrolls chat for every online player by sending 80 blank lines followed by a prefixed
 * ChatCleared notice. It checks no permission itself.
 */
package co.zenranor.ultrachat.commands.admin;

import co.zenranor.ultrachat.UltraChatPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ClearChat {

    public void Command() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            for (int clear = 0; clear < 80; clear++) {
                player.sendMessage("");
            }
            player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("ChatCleared"));
        }
    }

}

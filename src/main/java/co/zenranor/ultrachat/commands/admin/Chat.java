/*
 * Toggles whether the player's name is in the shared UltraChatPlugin.AdminChat set and confirms
 * the new state with the plugin prefix.
 */
package co.zenranor.ultrachat.commands.admin;

import co.zenranor.ultrachat.UltraChatPlugin;

import org.bukkit.entity.Player;

public class Chat {

    public void Command(Player player, String[] args) {
        // Without UltraChat.* or UltraChat.Admin.Chat, or while AdminChat is null, the command
        // does nothing and sends no reply.
        if (player.hasPermission("UltraChat.*") || player.hasPermission("UltraChat.Admin.Chat")) {
            if (UltraChatPlugin.AdminChat != null) {
                // Membership decides the direction: a listed name is removed and any other name is
                // added.
                if (UltraChatPlugin.AdminChat.contains(player.getName())) {
                    UltraChatPlugin.AdminChat.remove(player.getName());
                    String AdminChatDisabled = UltraChatPlugin.messages.get("AdminChatDisabled");
                    UltraChatPlugin.AdminChat.remove(player.getName());
                    player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + AdminChatDisabled);
                } else {
                    String AdminChatEnabled = UltraChatPlugin.messages.get("AdminChatEnabled");
                    UltraChatPlugin.AdminChat.add(player.getName());
                    player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + AdminChatEnabled);
                }
            }
        }
    }

}

/*
 * Toggles an online player's mute by adding or removing their name in UltraChat.Mute, then writes
 * the whole list to globalDetaConfig under Mute and saves that config to globalDetaFile. The admin
 * gets a clickable confirmation whose click runs the same command, so one click reverses the
 * change.
 */
package co.zenranor.ultrachat.commands.admin;

import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Mute {

    UltraChatPlugin plugin;

    public Mute(UltraChatPlugin instance) {
        this.plugin = instance;
    }

    /**
     * args[2] is the player name; when only Admin Mute is given, the usage text is shown.
     */
    public void Command(Player player, String[] args) {
        if (!player.hasPermission("UltraChat.*") && !player.hasPermission("UltraChat.Admin.Mute")) {
            player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
        } else {

            if (args.length == 2) {
                String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Admin Mute <Player>");
                player.sendMessage(ProperCommand);
            } else {
                // Only online players can be toggled, since the name stored is the one resolved by
                // Bukkit.getPlayer rather than the text typed.
                Player target = Bukkit.getPlayer(args[2]);
                if (target != null) {
                    if (UltraChat.Mute.contains(target.getName())) {
                        UltraChat.Mute.remove(target.getName());
                        // Writing the list back before the save below keeps the saved Mute entry
                        // equal to the in-memory list.
                        UltraChatPlugin.globalDetaConfig.set("Mute", UltraChat.Mute);
                        TextComponent unmute = new TextComponent(TextComponent.fromLegacyText(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("Unmuted").replaceAll("<Player>", target.getName())));
                        // The hover text describes the reverse action: after an unmute it shows
                        // the Mute prompt, and after a mute the Unmute prompt, matching what a
                        // click on the line would do.
                        unmute.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(UltraChatPlugin.prompts.get("Mute").replaceAll("<Player>", target.getName())).create()));
                        unmute.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/UltraChat Admin Mute " + target.getName()));
                        player.spigot().sendMessage(unmute);
                    } else {
                        UltraChat.Mute.add(target.getName());
                        UltraChatPlugin.globalDetaConfig.set("Mute", UltraChat.Mute);
                        TextComponent mute = new TextComponent(TextComponent.fromLegacyText(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("Muted").replaceAll("<Player>", target.getName())));
                        mute.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(UltraChatPlugin.prompts.get("Unmute").replaceAll("<Player>", target.getName())).create()));
                        mute.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/UltraChat Admin Mute " + target.getName()));
                        player.spigot().sendMessage(mute);
                    }
                    // One save covers both branches. If it fails, the stack trace is printed and
                    // the in-memory toggle stays in effect until a later successful save.
                    try {
                        UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + UltraChatPlugin.messages.get("NotOnline").replaceAll("<Player>", args[2]));
                }
            }
        }
    }

}

/*
 * Toggles whether a player receives copies of private messages by keeping their name in
 * UltraChatPlugin.Spies, which MessageCommand reads when SpyOnMessages is set, and persists the
 * list under Spies in globalDetaConfig. With a List argument it shows the current spies instead,
 * behind a separate permission.
 */
package co.zenranor.ultrachat.commands.admin;

import co.zenranor.ultrachat.UltraChatPlugin;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class Spy {

    UltraChatPlugin plugin;

    public Spy(UltraChatPlugin instance) {
        this.plugin = instance;
    }

    public void Command(Player player, String[] args) {
        // Without UltraChat.* or UltraChat.Admin.Spy nothing is sent, not even NoPermissions, and
        // this also covers the List form.
        if (player.hasPermission("UltraChat.*") || player.hasPermission("UltraChat.Admin.Spy")) {
            // All four texts are built first, even though each run sends at most one of them. The
            // <Spies> placeholder takes the string form of the Spies collection.
            String SpyOn = ChatColor.RED + UltraChatPlugin.messages.get("SpyOn");
            String SpyOff = ChatColor.RED + UltraChatPlugin.messages.get("SpyOff");
            String SpyList = ChatColor.RED + UltraChatPlugin.messages.get("SpyList").replaceAll("<Spies>", "" + UltraChatPlugin.Spies);
            String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Admin Spy (List)");
            // With no third argument the call is a toggle, decided by whether the player's name is
            // already listed.
            if (args.length < 3) {
                if (UltraChatPlugin.Spies.contains(player.getName())) {
                    // The notice is sent before the set changes. Its click runs /UltraChat Admin
                    // Spy again, so clicking toggles the state back.
                    TextComponent spyOffText = new TextComponent(TextComponent.fromLegacyText(UltraChatPlugin.prefix.get("PluginPrefix") + SpyOff));
                    spyOffText.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(UltraChatPlugin.prompts.get("SpyPrompt")).create()));
                    spyOffText.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/UltraChat Admin Spy"));
                    player.spigot().sendMessage(spyOffText);
                    UltraChatPlugin.Spies.remove(player.getName());
                    // Each toggle writes the list back and saves at once. A failed save only
                    // prints the stack trace and leaves the in-memory change active.
                    UltraChatPlugin.globalDetaConfig.set("Spies", UltraChatPlugin.Spies);
                    try {
                        UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    TextComponent spyOnText = new TextComponent(TextComponent.fromLegacyText(UltraChatPlugin.prefix.get("PluginPrefix") + SpyOn));
                    spyOnText.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(UltraChatPlugin.prompts.get("SpyPrompt")).create()));
                    spyOnText.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/UltraChat Admin Spy"));
                    player.spigot().sendMessage(spyOnText);
                    UltraChatPlugin.Spies.add(player.getName());
                    UltraChatPlugin.globalDetaConfig.set("Spies", UltraChatPlugin.Spies);
                    try {
                        UltraChatPlugin.globalDetaConfig.save(UltraChatPlugin.globalDetaFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (args[2].equalsIgnoreCase("List")) {
                    // Listing needs UltraChat.Admin.Spy.List or the wildcard, on top of the base
                    // spy permission checked above.
                    if (!player.hasPermission("UltraChat.*") && !player.hasPermission("UltraChat.Admin.Spy.List")) {
                        player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
                    } else {
                        player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + SpyList);
                    }
                } else {
                    // Any third argument other than List gets the usage text.
                    player.sendMessage(UltraChatPlugin.prefix.get("PluginPrefix") + ProperCommand);
                }
            }
        }
    }

}

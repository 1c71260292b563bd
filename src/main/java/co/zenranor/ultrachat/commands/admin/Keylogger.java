/*
 * Dispatches the Keylogger admin subcommand by args[2] to the Add, Remove or WordList handler,
 * each created once per Keylogger instance. A missing or unknown action falls back to the
 * KeyloggerHelp text.
 */
package co.zenranor.ultrachat.commands.admin;

import co.zenranor.ultrachat.UltraChatPlugin;
import co.zenranor.ultrachat.commands.admin.keylogger.Add;
import co.zenranor.ultrachat.commands.admin.keylogger.Remove;
import co.zenranor.ultrachat.commands.admin.keylogger.WordList;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Keylogger {

    Add Add = new Add();
    WordList List = new WordList();
    Remove Remove = new Remove();

    /**
     * These maps are static, so they are shared by all Keylogger instances and reachable as
     * Keylogger.keywords and Keylogger.replace.
     */
    public static HashMap<String, Boolean> keywords = new HashMap<>();
    public static HashMap<String, String> replace = new HashMap<>();

    public void Command(Player player, String[] args) {
        // Any one of UltraChat.Keylogger, UltraChat.Keylogger.* or UltraChat.* is enough.
        if (!player.hasPermission("UltraChat.Keylogger") && !player.hasPermission("UltraChat.*") && !player.hasPermission("UltraChat.Keylogger.*")) {
            player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
        } else {

            // Two args means only Admin Keylogger with no action. The & in the help text becomes §
            // so that the help shows colored.
            if (args.length == 2) {
                player.sendMessage(UltraChatPlugin.KeyloggerHelp.replaceAll("&", "§"));
            } else {
                if (args[2].equalsIgnoreCase("Add")) {
                    Add.Command(player, args);
                } else if (args[2].equalsIgnoreCase("Remove")) {
                    Remove.Command(player, args);
                } else if (args[2].equalsIgnoreCase("List")) {
                    List.Command(player, args);
                } else {
                    player.sendMessage(UltraChatPlugin.KeyloggerHelp.replaceAll("&", "§"));
                }
            }
        }
    }
}

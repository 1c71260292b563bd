/*
 * Sends a private message from one player to another, or replies to the last partner. The
 * subcommand branches pick the target, either from the typed name or from UltraChat.LastMsgPlayer,
 * and set end on errors so the send step is skipped. After a permission check the remaining words
 * are joined, optionally colored and punctuated, then sent as clickable components to both players
 * and copied to online spies when SpyOnMessages is set.
 */
package co.zenranor.ultrachat.commands;

import co.zenranor.ultrachat.Liberary;
import co.zenranor.ultrachat.UltraChat;
import co.zenranor.ultrachat.UltraChatPlugin;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MessageCommand {

    public void Command(Player player, String[] args) {
        // args starts at the subcommand, and the text loops start at 2 - offset, so /UltraChat Msg
        // Bob hi reads the text from index 2 while /UltraChat r hi reads it from index 1.
        int offset = 0;
        boolean end = false;
        Player target = player;
        if (args[0].equalsIgnoreCase("MSG")) {
            offset = 0;
            if (args.length < 2) {
                String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Msg <playername>|r <Message>");
                player.sendMessage(ProperCommand);
                end = true;
                target = null;
            } else {
                // A null here is not yet an error, because the display-name search below gets a
                // chance before NotOnline is sent.
                target = Bukkit.getPlayer(args[1]);
            }

        } else if (args[0].equalsIgnoreCase("R") || args[0].equalsIgnoreCase("reply")) {
            offset = 1;
            if (UltraChat.LastMsgPlayer.get(player.getName()) == null) {
                end = true;
                String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat r <Message>");
                player.sendMessage(ProperCommand);
            } else {
                target = Bukkit.getPlayer(UltraChat.LastMsgPlayer.get(player.getName()));

                if (target == null) {
                    end = true;
                    player.sendMessage(UltraChatPlugin.messages.get("NotOnline").replaceAll("<Player>", UltraChat.LastMsgPlayer.get(player.getName())));
                }
            }

        }
        // Either UltraChat.msg or UltraChat.* allows sending. A usage or offline notice from the
        // branches above may already have been sent by this point.
        if (!player.hasPermission("UltraChat.msg") && !player.hasPermission("UltraChat.*")) {
            player.sendMessage(UltraChatPlugin.messages.get("NoPermissions"));
        } else {
            if (!end) {
                Liberary liberary = new Liberary();
                // This is the fallback for Msg when no name matched. Every online player whose
                // display name, lowercased and passed through RemovePrimitiveColorCodes, contains
                // the typed text is tried. The loop does not stop at the first hit, so the last
                // match in online-player order wins; for example, typing bo can pick either Bob or
                // Robot.
                if (target == null) {
                    for (Player nickname : Bukkit.getOnlinePlayers()) {
                        if (liberary.RemovePrimitiveColorCodes(nickname.getDisplayName().toLowerCase()).contains(args[1].toLowerCase()) && args[0].equalsIgnoreCase("msg")) {
                            target = nickname;
                        }
                    }
                }
                if (target != null) {
                    // Both directions are stored so either side can answer with r, and a new
                    // message overwrites any earlier partner.
                    UltraChat.LastMsgPlayer.put(player.getName(), target.getName());
                    UltraChat.LastMsgPlayer.put(target.getName(), player.getName());
                    String message = "";
                    // With UltraChat.msg.color each & becomes §, the legacy formatting prefix, so
                    // &c is read as a color code by fromLegacyText below.
                    if (player.hasPermission("UltraChat.msg.color")) {
                        for (int i = 2 - offset; i < args.length; i++) {
                            message = message + args[i].replaceAll("&", "§") + " ";
                        }
                    } else {
                        for (int i = 2 - offset; i < args.length; i++) {
                            message = message + args[i] + " ";
                        }
                    }
                    StringBuilder string = new StringBuilder(message);
                    // drop the trailing space, if any words were given
                    if (string.length() > 0) {
                        string.setLength(string.length() - 1);
                    }
                    // If Punctuate returns an empty string, as checked next, nothing is sent and
                    // the usage text is shown instead.
                    message = liberary.Punctuate(string.toString());
                    if (!message.isEmpty()) {
                        TextComponent MsgSendFormat = new TextComponent(TextComponent.fromLegacyText(UltraChatPlugin.prefix.get("MsgSendFormat").replaceAll("<Sender>", player.getDisplayName()).replaceAll("<Target>", target.getDisplayName()) + message));
                        TextComponent MsgGetFormat = new TextComponent(TextComponent.fromLegacyText(UltraChatPlugin.prefix.get("MsgGetFormat").replaceAll("<Sender>", player.getDisplayName()).replaceAll("<Target>", target.getDisplayName()) + message));
                        MsgSendFormat.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(UltraChatPlugin.prompts.get("MsgPlayerPrompt").replaceAll("<Player>", target.getName())).create()));
                        // SUGGEST_COMMAND only fills the chat box, so clicking a line prepares
                        // /UltraChat Msg with the other player's name. The sender's copy points at
                        // the target and the receiver's copy points at the sender.
                        MsgSendFormat.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/UltraChat Msg " + target.getName() + " "));
                        MsgGetFormat.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(UltraChatPlugin.prompts.get("MsgPlayerPrompt").replaceAll("<Player>", player.getName())).create()));
                        MsgGetFormat.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/UltraChat Msg " + player.getName() + " "));
                        player.spigot().sendMessage(MsgSendFormat);
                        target.spigot().sendMessage(MsgGetFormat);
                        // Spies get a plain string in MsgSpyFormat. The sender and the target are
                        // skipped even if they are spies, and names in Spies that are not online
                        // are ignored.
                        if (UltraChatPlugin.SpyOnMessages == true) {
                            for (String spy : UltraChatPlugin.Spies) {
                                if (!spy.equals(target.getName()) && !spy.equals(player.getName()) && Bukkit.getPlayer(spy) != null) {
                                    Bukkit.getPlayer(spy).sendMessage(UltraChatPlugin.prefix.get("MsgSpyFormat").replaceAll("<Sender>", player.getDisplayName()).replaceAll("<Target>", target.getDisplayName()) + message);
                                }
                            }
                        }
                    } else {
                        if (args[0].equalsIgnoreCase("r")) {
                            String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat r <Message>");
                            player.sendMessage(ProperCommand);
                        } else {
                            String ProperCommand = ChatColor.RED + UltraChatPlugin.messages.get("InvalidCommand").replaceAll("<Command>", "/UltraChat Msg <playername> <message>");
                            player.sendMessage(ProperCommand);
                        }
                    }
                } else {
                    player.sendMessage(UltraChatPlugin.messages.get("NotOnline").replaceAll("<Player>", args[1]));
                }
            }
        }
    }

}

/*
 * Starts the plugin and handles the scroll command. onEnable builds the Scroll helper, publishes
 * the instance through the static getPlugin, and registers the Events listener. The command first
 * checks the admin permission, then routes give, reload, debug and list by the first argument. All
 * texts come from config message lists sent through sendMsg, with & color codes translated. Give
 * hands scrolls to a named online player, or to the sender when only a type is given.
 */
package net.garmelor.repair;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Static so that classes without a reference, such as Events, can reach the config; it is set
     * in onEnable and is null until then.
     */
    private static Plugin plugin;
    private Scroll scroll;

    public void onEnable() {
        scroll = new Scroll(this);
        plugin = this;

        getServer().getPluginManager().registerEvents(new Events(), this);
        // Writes the bundled config.yml to the data folder only if no file is there yet.
        saveDefaultConfig();
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("scroll")) {
            // The permission check comes before any subcommand, so even help is denied without it.
            if (!sender.hasPermission("rs.admin")) {
                sendMsg(sender, "messages.no-permission");
                return true;
            }
            if (args.length == 0) {
                sendMsg(sender, "messages.help");
                return true;
            } else if (args.length > 0 && args.length < 5) {
                if (args[0].equalsIgnoreCase("give")) {
                    if (args.length == 4) {
                        String type = args[1];
                        // getPlayer looks up an online player by name; null means no match, which
                        // is reported through invalid-player.
                        Player player = Bukkit.getServer().getPlayer(args[2]);
                        int amount;
                        // A non-numeric amount is reported before the player lookup result is
                        // checked.
                        try {
                            amount = Integer.parseInt(args[3]);
                        } catch (NumberFormatException ex) {
                            sendMsg(sender, "messages.invalid-arguments");
                            return true;
                        }
                        if (player != null) {
                            if (scroll.scrollExists(type)) {
                                scroll.giveScroll(player, amount, type);
                                for (String message : plugin.getConfig().getStringList("messages.confirmation")) {
                                    // Color codes are translated before the placeholders are
                                    // filled, so an '&' in the typed name is left as is; the
                                    // messages echo args[2] exactly as typed.
                                    sender.sendMessage(Methods.color(message).replace("%amount%", String.valueOf(amount)).replace("%player%", args[2]));
                                }
                            } else {
                                sendMsg(sender, "messages.scroll-doesnt-exist");
                            }
                        } else {
                            for (String message : plugin.getConfig().getStringList("messages.invalid-player")) {
                                sender.sendMessage(Methods.color(message).replace("%player%", args[2]));
                            }
                        }
                        return true;
                    } else if (args.length == 3) {
                        String type = args[1];
                        Player player = Bukkit.getServer().getPlayer(args[2]);
                        if (player != null) {
                            if (scroll.scrollExists(type)) {
                                scroll.giveScroll(player, 1, type);
                                for (String message : plugin.getConfig().getStringList("messages.confirmation")) {
                                    // With no amount given, one scroll is handed out and %amount%
                                    // reads as "a".
                                    sender.sendMessage(Methods.color(message).replace("%player%", args[2]).replace("%amount%", "a"));
                                }
                            } else {
                                sendMsg(sender, "messages.scroll-doesnt-exist");
                            }
                        } else {
                            for (String message : plugin.getConfig().getStringList("messages.invalid-player")) {
                                sender.sendMessage(Methods.color(message).replace("%player%", args[2]));
                            }
                        }
                        return true;
                    } else if (args.length == 2) {
                        // With only a type, the sender receives one scroll. This form needs a
                        // player sender and sends no confirmation message.
                        String type = args[1];
                        if (sender instanceof Player) {
                            Player player = (Player) sender;
                            if (scroll.scrollExists(type)) {
                                scroll.giveScroll(player, 1, type);
                                System.out.println("Scroll does exist!");
                            } else {
                                sendMsg(player, "messages.scroll-doesnt-exist");
                                System.out.println("Scroll does not exist!");
                            }
                        } else {
                            sendMsg(sender, "messages.only-players");
                        }
                        return true;
                    } else {
                        sendMsg(sender, "messages.invalid-arguments");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("reload")) {
                    // Reloads the file-backed config; Events fetches it again on its next click.
                    getPlugin().reloadConfig();
                    sendMsg(sender, "messages.config-reloaded");
                    return true;
                } else if (args[0].equalsIgnoreCase("debug")) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        // At most one debug item is handed out per player, judged by the
                        // display-name scan in Methods.
                        if (Methods.containsDebug(player)) {
                            sendMsg(sender, "messages.debug.have");
                        } else {
                            Methods.giveDebugItem(player);
                            sendMsg(sender, "messages.debug.recieved");
                        }
                    } else {
                        sendMsg(sender, "messages.only-players");
                    }
                    return true;
                } else if (args[0].equalsIgnoreCase("list")) {
                    int num = 0;
                    sender.sendMessage(Methods.color(getConfig().getString("messages.list.header")));
                    // Numbers the top-level keys under scrolls from 1, in the order getKeys
                    // returns them; WordUtils.capitalize turns "fire scroll" into "Fire Scroll".
                    for (String section : getConfig().getConfigurationSection("scrolls").getKeys(false)) {
                        num++;
                        sender.sendMessage(Methods.color(getConfig().getString("messages.list.format")).replace("%num%", String.valueOf(num)).replace("%name%", WordUtils.capitalize(section)));
                    }
                    return true;
                } else {
                    sendMsg(sender, "messages.help");
                    return true;
                }
            } else {
                sendMsg(sender, "messages.help");
                return true;
            }
        }
        return false;
    }

    /**
     * Sends each line of the message list at path. A missing path gives an empty list and sends
     * nothing. A line equal to none, in any case, stops the rest, so a list holding only none
     * sends nothing. The Player overload below does the same and is picked for calls whose
     * argument is typed as Player.
     */
    private static void sendMsg(CommandSender sender, String path) {
        for(String message : plugin.getConfig().getStringList(path)) {
            if(message.equalsIgnoreCase("none")) {
                return;
            } else {
                sender.sendMessage(Methods.color(message));
            }
        }
    }

    public static void sendMsg(Player sender, String path) {
        for(String message : plugin.getConfig().getStringList(path)) {
            if(message.equalsIgnoreCase("none")) {
                return;
            } else {
                sender.sendMessage(Methods.color(message));
            }
        }
    }
}

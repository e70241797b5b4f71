/*
 * Starts the plugin: onEnable publishes this instance through the static getPlugin(), registers
 * the click listener and writes the default config when none exists. The /scroll command, limited
 * to holders of rs.admin, routes on its first argument to give, reload, debug or list, and shows
 * the help message for anything else. Every reply comes from config message lists, sent through
 * sendMsg or colored inline with placeholders replaced. Scroll lookups and item creation go to the
 * Scroll instance built at enable time.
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
     * Set in onEnable and read by the other classes through getPlugin(); null before that.
     */
    private static Plugin plugin;

    private Scroll scroll;

    public void onEnable() {

        // Scroll receives this instance directly, so it can be built before the static field is
        // set.
        scroll = new Scroll(this);

        plugin = this;

        getServer().getPluginManager().registerEvents(new Events(), this);

        // Copies the bundled config.yml into the data folder only when no file exists there; an
        // existing file is left unchanged.
        saveDefaultConfig();

    }

    public static Plugin getPlugin() {
        return plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Anything not named scroll falls through to return false at the end.
        if(cmd.getName().equalsIgnoreCase("scroll")) {

            if(sender.hasPermission("rs.admin")) {

                if(args.length == 0) {

                    sendMsg(sender, "messages.help");
                    return true;

                }

                // Only 1 to 4 arguments are routed; 5 or more reach the help message in the else
                // below.
                if(args.length > 0 && args.length < 5) {

                    if(args[0].equalsIgnoreCase("give")) {

                        // give has three forms: type, player and amount; type and player for one
                        // scroll; or type alone to give to the sender. Any other length reports
                        // invalid arguments.
                        if(args.length == 4) {

                            String type = args[1];
                            // Null when no online player is found under that name, which leads to
                            // the invalid-player message.
                            Player player = Bukkit.getServer().getPlayer(args[2]);
                            int amount;
                            try {
                                // A non-numeric amount such as "ten" stops here with the
                                // invalid-arguments message, before the player or type is checked.
                                amount = Integer.parseInt(args[3]);
                            } catch (NumberFormatException ex) {
                                sendMsg(sender, "messages.invalid-arguments");
                                return true;
                            }

                            if(player != null) {

                                // scrollExists compares the type with the configured keys ignoring
                                // case.
                                if(scroll.scrollExists(type)) {

                                    scroll.giveScroll(player, amount, type);

                                    for(String message : plugin.getConfig().getStringList("messages.confirmation")) {
                                        // Placeholders are replaced after coloring, so the
                                        // substituted amount and player name are not
                                        // color-translated.
                                        sender.sendMessage(Methods.color(message).replace("%amount%", String.valueOf(amount)).replace("%player%", args[2]));
                                    }

                                } else {

                                    sendMsg(sender, "messages.scroll-doesnt-exist");

                                }

                            } else {

                                for(String message : plugin.getConfig().getStringList("messages.invalid-player")) {
                                    sender.sendMessage(Methods.color(message).replace("%player%", args[2]));
                                }

                            }

                            return true;

                        } else if(args.length == 3) {

                            String type = args[1];
                            Player player = Bukkit.getServer().getPlayer(args[2]);

                            if(player != null) {

                                if(scroll.scrollExists(type)) {

                                    scroll.giveScroll(player, 1, type);

                                    for(String message : plugin.getConfig().getStringList("messages.confirmation")) {
                                        // With no amount given, %amount% becomes the word "a", so
                                        // a template "gave %amount% scroll" reads "gave a scroll".
                                        sender.sendMessage(Methods.color(message).replace("%player%", args[2]).replace("%amount%", "a"));
                                    }

                                } else {

                                    sendMsg(sender, "messages.scroll-doesnt-exist");

                                }


                            } else {

                                for(String message : plugin.getConfig().getStringList("messages.invalid-player")) {
                                    sender.sendMessage(Methods.color(message).replace("%player%", args[2]));
                                }

                            }

                            return true;

                        } else if(args.length == 2) {

                            String type = args[1];

                            // This form gives to the sender, so a console sender gets the
                            // only-players message instead.
                            if(sender instanceof Player) {

                                Player player = (Player) sender;

                                if(scroll.scrollExists(type)) {

                                    scroll.giveScroll(player, 1, type);
                                    // Printed to the server console, in addition to the message
                                    // giveScroll sends the player.
                                    System.out.println("Scroll does exist!");

                                } else {

                                    sendMsg(player, "messages.scroll-doesnt-exist");
                                    System.out.println("Scroll does not exist!");

                                }

                               return true;

                            } else {

                                sendMsg(sender, "messages.only-players");
                                return true;

                            }

                        } else {

                            sendMsg(sender, "messages.invalid-arguments");
                            return true;

                        }

                    } else if(args[0].equalsIgnoreCase("reload")) {

                        // Reloads config.yml from disk; Events and Scroll re-read getConfig() when
                        // they use it, so new values apply without registering anything again.
                        getPlugin().reloadConfig();
                        sendMsg(sender, "messages.config-reloaded");
                        return true;

                    } else if(args[0].equalsIgnoreCase("debug")) {

                        if(sender instanceof Player) {

                            Player player = (Player) sender;
                            // The debug item is a wooden hoe one use from breaking, a target for
                            // testing repairs when tools are enabled.
                            Methods.giveDebugItem(player);
                            sendMsg(sender, "messages.debug.recieved");

                        } else {

                            sendMsg(sender, "messages.only-players");

                        }

                        return true;

                    } else if(args[0].equalsIgnoreCase("list")) {

                        int num = 0;

                        sender.sendMessage(Methods.color(getConfig().getString("messages.list.header")));

                        // getKeys(false) yields only the direct children of scrolls, so each
                        // scroll type is listed once, numbered from 1 in key order;
                        // WordUtils.capitalize upper-cases the first letter of each
                        // space-separated word.
                        for(String section : getConfig().getConfigurationSection("scrolls").getKeys(false)) {

                            num++;

                            sender.sendMessage(Methods.color(getConfig().getString("messages.list.format"))
                                                            .replace("%num%", String.valueOf(num))
                                                            .replace("%name%", WordUtils.capitalize(section)));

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

            } else {

                sendMsg(sender, "messages.no-permission");
                return true;

            }

        }


        // Returning false makes Bukkit show the command's usage text.
        return false;
    }

    /**
     * Sends each line of the list at path in order; a line reading "none" in any case ends the
     * output there, so a list starting with "none" sends nothing. A missing path gives an empty
     * list and sends nothing.
     */
    private static void sendMsg(CommandSender sender, String path) {
        for(String message : plugin.getConfig().getStringList(path)) {
            if(!message.equalsIgnoreCase("none")) {
                sender.sendMessage(Methods.color(message));
            } else {
                return;
            }
        }
    }

    /**
     * Behaves like the CommandSender version; being public, Scroll can call it. Calls with a
     * Player-typed argument, as in the give-to-self branch, resolve to this overload.
     */
    public static void sendMsg(Player sender, String path) {
        for(String message : plugin.getConfig().getStringList(path)) {
            if(!message.equalsIgnoreCase("none")) {
                sender.sendMessage(Methods.color(message));
            } else {
                return;
            }
        }
    }

}

// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Action;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: loads one plug-in jar as a server does and takes console lines, either a command that
 * the plug-in declares or one of join, as, give, inv, click and use (see README.md).
 */
public class StandInServer implements Server {

    private final PrintStream out;
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            out.println(message);
        }
    };
    private JavaPlugin plugin;
    private Map<String, Map<String, Object>> commands;

    /** All that the server shows goes to out, and so does what plug-ins print to System.out. */
    public StandInServer(PrintStream out, File pluginsFolder) {
        this.out = out;
        this.pluginsFolder = pluginsFolder;
        System.setOut(out);
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out, new File("plugins"));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.dispatch(line);
        }
    }

    /** Loads a plug-in jar, or a folder of its classes, from its plugin.yml, and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    /** Runs one console line; an error is shown and the server goes on. */
    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join":
                    players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op"), out));
                    out.println(words[1] + " joined");
                    break;
                case "as":
                    command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                    break;
                case "give":
                    give(player(words[1]), words);
                    break;
                case "inv":
                    inventory(player(words[1]));
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right"));
                    break;
                case "use":
                    use(player(words[1]), Integer.parseInt(words[2]));
                    break;
                default:
                    command(console, words);
            }
        } catch (Exception e) {
            out.println("An internal error occurred: " + (e instanceof InvocationTargetException ? e.getCause() : e));
        }
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void command(CommandSender sender, String[] words) {
        String name = words[0].toLowerCase();
        if (!commands.containsKey(name)) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(String.valueOf(commands.get(name).get("usage")).replace("<command>", words[0]));
        }
    }

    /** give NAME MATERIAL [AMOUNT] [DAMAGE]: a plain item, as the game's own give command. */
    private void give(Player player, String[] words) {
        Material material = Material.matchMaterial(words[2]);
        if (material == null) {
            throw new IllegalArgumentException("no material " + words[2]);
        }
        ItemStack item = new ItemStack(material, words.length > 3 ? Integer.parseInt(words[3]) : 1,
                words.length > 4 ? Short.parseShort(words[4]) : 0);
        player.getInventory().addItem(item);
        out.println("Gave " + item + " to " + words[1]);
    }

    private void inventory(Player player) {
        ItemStack[] contents = player.getInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                out.println("slot " + slot + ": " + contents[slot]);
            }
        }
        out.println("cursor: " + player.getItemOnCursor());
    }

    /** Unless the plug-in cancels the click, cursor and slot swap, as in the game. */
    private void click(Player player, int slot, boolean right) throws ReflectiveOperationException {
        PlayerInventory inventory = player.getInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, right ? ClickType.RIGHT : ClickType.LEFT,
                player.getItemOnCursor(), inventory.getContents()[slot]);
        pluginManager.callEvent(event);
        // Here left and right clicks both swap cursor and slot, whereas in the game a right click
        // picks up half a stack or places a single item instead.
        boolean swap = !event.isCancelled();
        player.setItemOnCursor(present(swap ? event.getCurrentItem() : event.getCursor()));
        inventory.setItem(slot, present(swap ? event.getCursor() : event.getCurrentItem()));
    }

    /** A right click in the air with the slot's item in hand. */
    private void use(Player player, int slot) throws ReflectiveOperationException {
        ItemStack item = player.getInventory().getContents()[slot];
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.sendMessage("used " + item);
        }
    }

    /** A stack whose amount fell below 1 is gone. */
    private static ItemStack present(ItemStack item) {
        return item == null || item.getAmount() < 1 ? null : item;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Only an exact name, ignoring case, is found here, while Bukkit's server also matches an
     * online player whose name starts with the given text.
     */
    @Override
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /**
     * This is a fixed string, while a real server puts its own build in front of the Minecraft
     * version.
     */
    @Override
    public String getVersion() {
        return "stand-in (MC: 1.8.8)";
    }
}

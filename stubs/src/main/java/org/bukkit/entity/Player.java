// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player. What it is told or hears is shown on the console with its name. */
public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor;

    public Player(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    /** An op has every permission, and a player who is not has none. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack cursor) {
        this.cursor = cursor;
    }

    public Location getLocation() {
        return new Location(name);
    }

    public World getWorld() {
        return new World(out);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("[" + location + "] sound " + sound + " volume " + volume + " pitch " + pitch);
    }
}

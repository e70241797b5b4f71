// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World {

    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    /** Shows the dropped stack on the console. */
    public void dropItem(Location location, ItemStack item) {
        out.println("[" + location + "] dropped " + item);
    }
}

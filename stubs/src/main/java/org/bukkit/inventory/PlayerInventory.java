// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(36);
    }
}

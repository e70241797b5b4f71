// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] contents;

    public Inventory(int size) {
        contents = new ItemStack[size];
    }

    /** A copy of the slots; an empty slot is null. */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** The first empty slot, or -1 when there is none. */
    public int firstEmpty() {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Puts the stack in the first empty slot; with none, it is left out. */
    public void addItem(ItemStack item) {
        int slot = firstEmpty();
        if (slot >= 0) {
            contents[slot] = item;
        }
    }
}

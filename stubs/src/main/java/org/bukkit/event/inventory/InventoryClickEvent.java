// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot: the cursor holds one stack, the slot the current item. */
public class InventoryClickEvent {

    private final Player whoClicked;
    private final Inventory inventory;
    private final ClickType click;
    private ItemStack cursor;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, ClickType click, ItemStack cursor, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.click = click;
        this.cursor = cursor;
        this.currentItem = currentItem;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ClickType getClick() {
        return click;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

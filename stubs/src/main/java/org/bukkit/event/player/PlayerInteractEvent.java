// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.event.player;

import org.bukkit.block.Action;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A player clicks with the item in hand, which may be null. */
public class PlayerInteractEvent {

    private final Player player;
    private final Action action;
    private final ItemStack item;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, Action action, ItemStack item) {
        this.player = player;
        this.action = action;
        this.item = item;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

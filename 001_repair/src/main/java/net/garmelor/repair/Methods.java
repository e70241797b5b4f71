/*
 * Static helpers for chat color and the debug item. color turns & codes into Minecraft color
 * codes, and the debug item is a wooden hoe recognized only by its colored display name, which
 * Events and containsDebug compare against.
 */
package net.garmelor.repair;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Methods {

    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * Builds an undamaged debug hoe; giveDebugItem repeats the same steps and adds damage.
     */
    public static ItemStack debugItem() {
        ItemStack item = new ItemStack(Material.WOOD_HOE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Methods.color("&c&lDEBUG Item"));
        item.setItemMeta(meta);
        return item;
    }

    public static void giveDebugItem(Player player) {
        ItemStack item = new ItemStack(Material.WOOD_HOE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Methods.color("&c&lDEBUG Item"));
        item.setItemMeta(meta);
        // A wooden hoe's maximum durability is 59, so damage becomes 58, leaving one use and
        // making it ready for a repair test.
        item.setDurability((short) (item.getType().getMaxDurability() - 1));
        player.getInventory().addItem(item);
    }

    public static boolean containsDebug(Player player) {
        // Matches on display name only, so any item renamed to the same colored text counts as the
        // debug item.
        for(ItemStack item : player.getInventory().getContents()) {
            if(item != null && item.getType() != Material.AIR) {
                if(item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
                    if(item.getItemMeta().getDisplayName().equals(Methods.color("&c&lDEBUG Item"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}

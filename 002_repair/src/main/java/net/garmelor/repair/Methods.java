/*
 * Static helpers: color turns &-prefixed codes into chat color codes, and the debug helpers build
 * a wooden hoe with a red bold name.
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

    public static ItemStack debugItem() {

        ItemStack item = new ItemStack(Material.WOOD_HOE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(color("&c&lDEBUG Item"));
        item.setItemMeta(meta);

        return item;

    }

    public static void giveDebugItem(Player player) {

        ItemStack item = new ItemStack(Material.WOOD_HOE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(color("&c&lDEBUG Item"));
        item.setItemMeta(meta);
        // Damage of maximum durability minus 1 leaves the hoe one use from breaking, so a scroll
        // visibly repairs it.
        item.setDurability((short) (item.getType().getMaxDurability() - 1));
        player.getInventory().addItem(item);

    }

}

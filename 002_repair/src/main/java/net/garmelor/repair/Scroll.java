/*
 * Reads repair scroll definitions under the config's scrolls section and builds scroll items from
 * them. A held item counts as a scroll only when its colored display name and lore equal a
 * definition exactly, a test checkScroll and getScrollType both run in key order. giveScroll
 * builds the item from item-id, data, name and lore, and drops it at the player's feet when no
 * slot is empty. The lookup methods re-read plugin.getConfig() into the config field first, so a
 * reload reaches them.
 */
package net.garmelor.repair;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Scroll {

    private Plugin plugin;
    private FileConfiguration config;

    public Scroll(Plugin plugin) {

        this.plugin = plugin;
        this.config = plugin.getConfig();

    }

    public boolean isInvFull(Player player) {

        // firstEmpty returns -1 when no slot is empty; a partly filled stack of the same item does
        // not count as room.
        if(player.getInventory().firstEmpty() == -1) {
            return true;
        } else {
            return false;
        }

    }



    public void giveScroll(Player player, int amount, String type) {
        String id = Main.getPlugin().getConfig().getString("scrolls." + type + ".item-id");
        // data becomes the item's damage value, 0 when unset.
        short idmeta = (short) Main.getPlugin().getConfig().getInt("scrolls." + type + ".data");
        ItemStack item = new ItemStack(Material.matchMaterial(id), amount, idmeta);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Methods.color(Main.getPlugin().getConfig().getString("scrolls." + type  + ".name")));
        ArrayList<String> lore = new ArrayList<>();
        for(String configLore : Main.getPlugin().getConfig().getStringList("scrolls." + type + ".lore")){
            lore.add(Methods.color(configLore));
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
        // When no slot is empty the stack is dropped at the player's location and inventory-full
        // is sent instead of the confirmation.
        if(isInvFull(player)) {
            player.getWorld().dropItem(player.getLocation(), item);
            Main.sendMsg(player, "messages.inventory-full");
        }else{
            player.getInventory().addItem(item);
            Main.sendMsg(player, "messages.player-confirmation");
        }
    }

    public boolean checkScroll(ItemStack item) {

        config = plugin.getConfig();
        for(String scrollType : config.getConfigurationSection("scrolls").getKeys(false)) {

            String name = Methods.color(config.getString("scrolls." + scrollType + ".name"));
            List<String> lore = new ArrayList<>();

            for(String loreLine : config.getStringList("scrolls." + scrollType + ".lore")) {
                lore.add(Methods.color(loreLine));
            }

            // Callers must first make sure the item has meta with a display name and lore, as
            // scrollUsage does. Both must equal the colored config values exactly, including lore
            // line count and order.
            if(item.getItemMeta().getDisplayName().equals(name) && item.getItemMeta().getLore().equals(lore)) {
                return true;
            }
        }

        return false;
    }


    public int getPercent(String scroll) {

        config = plugin.getConfig();
        for(String scrollType : config.getConfigurationSection("scrolls").getKeys(false)) {

            if(scrollType.equals(scroll)) {

                // The key comparison is case-sensitive; an unknown type or a missing fix-percent
                // gives 0.
                return config.getInt("scrolls." + scrollType + ".fix-percent");
            }


        }

        return 0;
    }

    public String getScrollType(ItemStack item) {

        config = plugin.getConfig();

        for(String scrollType : config.getConfigurationSection("scrolls").getKeys(false)) {

            String name = Methods.color(config.getString("scrolls." + scrollType + ".name"));
            List<String> lore = new ArrayList<>();

            for(String loreLine : config.getStringList("scrolls." + scrollType + ".lore")) {
                lore.add(Methods.color(loreLine));
            }

            if(item.getItemMeta().getDisplayName().equals(name) && item.getItemMeta().getLore().equals(lore)) {

                return scrollType;

            }

        }

        // null when no definition matches; scrollUsage calls this only after checkScroll has
        // succeeded.
        return null;

    }

    public boolean scrollExists(String type) {

        config = plugin.getConfig();
        for(String scrollType : config.getConfigurationSection("scrolls").getKeys(false)) {

            // Ignores case when comparing with the config keys.
            if(scrollType.equalsIgnoreCase(type)) {

                return true;

            }

        }

        return false;

    }

}

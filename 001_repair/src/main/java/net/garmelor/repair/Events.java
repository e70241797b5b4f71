/*
 * Applies repair scrolls to gear through inventory clicks and stops scrolls from being used as
 * normal items. When a player clicks a damaged item while holding a scroll on the cursor,
 * scrollUsage checks the scroll with the Scroll helper and looks up its percent. It then checks
 * the item's material against the list that gear() builds from config, uses up one scroll, and
 * removes that share of the material's maximum durability from the item's damage. Sounds for both
 * a repair and an item already at full durability come from config. A right click on the named
 * debug item instead sets it back to almost broken, so a repair can be tried again.
 */
package net.garmelor.repair;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener {

    /**
     * Both fields are filled when the listener is built, so Main.onEnable must set the plugin
     * before it registers this class. The config is fetched again on each click, so a reload
     * reaches it.
     */
    Scroll scrollC = new Scroll(Main.getPlugin());
    FileConfiguration config = Main.getPlugin().getConfig();

    @EventHandler
    public void scrollUsage(InventoryClickEvent e) {
        ItemStack scroll = e.getCursor();
        ItemStack gear = e.getCurrentItem();
        // getWhoClicked returns a HumanEntity; the cast assumes the clicker is a player.
        Player player = (Player) e.getWhoClicked();
        Inventory inv = e.getInventory();
        ClickType click = e.getClick();
        config = Main.getPlugin().getConfig();

        // On every click, before any check runs, each configured sound name is sent to the clicker
        // as a chat line.
        for(String message : config.getStringList("item.option.sound-options.sounds")) {
            player.sendMessage(message);
        }

        // A repair is tried only if every nested check passes. If any check fails, control drops
        // through to the debug-item check below.
        if (inv != null) {
            if(scroll != null) {
                if(gear != null) {
                    if (scroll.hasItemMeta()) {
                        ItemMeta meta = scroll.getItemMeta();
                        if (meta.hasDisplayName()) {
                            if (meta.hasLore()) {
                                // The scroll's type decides its percent, and both are read through
                                // the Scroll helper.
                                if (scrollC.checkScroll(scroll)) {
                                    String type = scrollC.getScrollType(scroll);
                                    int percent = scrollC.getPercent(type);
                                    // The allowed material list is rebuilt from config on each
                                    // click, so the toggles and the blacklist take effect after a
                                    // reload.
                                    if (gear().contains(gear.getType())) {
                                        // The repair amount is a share of the material's maximum
                                        // durability, using integer division: a diamond sword
                                        // (1561) with 25 percent gives 1561*25/100 = 390.
                                        int add = (gear.getType().getMaxDurability() * percent / 100);
                                        // Legacy getDurability returns the damage taken, so zero
                                        // means an untouched item and any positive value means
                                        // there is something to repair.
                                        if(gear.getDurability() > 0) {
                                            if (config.getBoolean("item.options.sound-options.enabled")) {
                                                // Sound.valueOf throws IllegalArgumentException for
                                                // a name that is not a Sound constant. The handler
                                                // then returns before the event is cancelled and
                                                // before the scroll is used, so no repair takes
                                                // place.
                                                try {
                                                    playSounds(player);
                                                } catch (IllegalArgumentException ex) {
                                                    System.out.println("You are using wrong SOUND names in the config!");
                                                    return;
                                                }
                                            }
                                            // Cancelling stops the click's normal item move
                                            // between cursor and slot.
                                            e.setCancelled(true);
                                            // One scroll is used per repair.
                                            scroll.setAmount(scroll.getAmount() - 1);
                                            // The reduced stack is written back to the cursor only
                                            // when the server version string contains "1.8".
                                            if (Main.getPlugin().getServer().getVersion().contains("1.8")) {
                                                e.setCursor(scroll);
                                            }
                                            // Damage drops by the repair amount but is clamped at
                                            // zero: damage 200 minus 390 gives 0, a fully repaired
                                            // item.
                                            gear.setDurability((short) Math.max(0, gear.getDurability() - add));
                                        } else {
                                            // The item is already at full durability here. The
                                            // scroll is kept, the event is not cancelled so the
                                            // click goes on as normal, and only the configured
                                            // full-durability sounds are played.
                                            if (config.getBoolean("item.full-durability.sound.enabled")) {
                                                int volume = config.getInt("item.full-durability.sound.volume");
                                                int pitch = config.getInt("item.full-durability.sound.pitch");
                                                for (String sound : config.getStringList("item.full-durability.sound.sounds")) {
                                                    player.playSound(player.getLocation(), Sound.valueOf(sound.toUpperCase()), volume, pitch);
                                                }
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This check is reached whenever the scroll branch did not return, including right after a
        // repair.
        if(click.equals(ClickType.RIGHT)) {
            if (gear != null && gear.getType() != Material.AIR) {
                if (gear.hasItemMeta() && gear.getItemMeta().hasDisplayName()) {
                    // The debug item is recognized by display name alone, built with the same
                    // color call as in Methods.
                    if (gear.getItemMeta().getDisplayName().equals(Methods.color("&c&lDEBUG Item"))) {
                        // Damage is set to one below the maximum, leaving a single use, so a
                        // scroll can be tried on it.
                        gear.setDurability((short) (gear.getType().getMaxDurability() - 1));
                        e.setCancelled(true);
                    }
                }
            }
        }
    }

    @EventHandler
    public void rightClickScroll(PlayerInteractEvent e) {
        ItemStack scroll = e.getItem();
        // The Action names RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK both contain RIGHT; left clicks
        // and PHYSICAL pass through.
        if (e.getAction().toString().contains("RIGHT")) {
            if (scroll != null && scroll.getType() != Material.AIR) {
                if (scroll.hasItemMeta()) {
                    if (scroll.getItemMeta().hasDisplayName()) {
                        if (scroll.getItemMeta().hasLore()) {
                            if (scrollC.checkScroll(scroll)) {
                                // Cancelling keeps a recognized scroll from acting as its base
                                // item, while other items are left alone.
                                e.setCancelled(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new list on each call from four config toggles (armor, tools, bows and swords),
     * then takes out blacklisted materials. The Material names used are the legacy ones, such as
     * GOLD_HELMET and WOOD_SPADE.
     */
    public List<Material> gear() {
        List<Material> gear = new ArrayList<>();

        if(config.getBoolean("item.options.gear-enabled.armor")) {
            gear.add(Material.CHAINMAIL_HELMET);
            gear.add(Material.DIAMOND_HELMET);
            gear.add(Material.GOLD_HELMET);
            gear.add(Material.IRON_HELMET);
            gear.add(Material.LEATHER_HELMET);
            gear.add(Material.CHAINMAIL_CHESTPLATE);
            gear.add(Material.DIAMOND_CHESTPLATE);
            gear.add(Material.LEATHER_CHESTPLATE);
            gear.add(Material.GOLD_CHESTPLATE);
            gear.add(Material.IRON_CHESTPLATE);
            gear.add(Material.CHAINMAIL_LEGGINGS);
            gear.add(Material.DIAMOND_LEGGINGS);
            gear.add(Material.GOLD_LEGGINGS);
            gear.add(Material.IRON_LEGGINGS);
            gear.add(Material.LEATHER_LEGGINGS);
            gear.add(Material.CHAINMAIL_BOOTS);
            gear.add(Material.DIAMOND_BOOTS);
            gear.add(Material.GOLD_BOOTS);
            gear.add(Material.IRON_BOOTS);
            gear.add(Material.LEATHER_BOOTS);
        }

        if(config.getBoolean("item.options.gear-enabled.tools")) {
            gear.add(Material.DIAMOND_PICKAXE);
            gear.add(Material.GOLD_PICKAXE);
            gear.add(Material.IRON_PICKAXE);
            gear.add(Material.WOOD_PICKAXE);
            gear.add(Material.STONE_PICKAXE);
            gear.add(Material.DIAMOND_AXE);
            gear.add(Material.GOLD_AXE);
            gear.add(Material.IRON_AXE);
            gear.add(Material.WOOD_AXE);
            gear.add(Material.STONE_AXE);
            gear.add(Material.DIAMOND_SPADE);
            gear.add(Material.GOLD_SPADE);
            gear.add(Material.IRON_SPADE);
            gear.add(Material.WOOD_SPADE);
            gear.add(Material.STONE_SPADE);
            gear.add(Material.GOLD_HOE);
            gear.add(Material.IRON_HOE);
            gear.add(Material.WOOD_HOE);
            gear.add(Material.STONE_HOE);
            gear.add(Material.DIAMOND_HOE);
            gear.add(Material.FLINT_AND_STEEL);
            gear.add(Material.SHEARS);
            gear.add(Material.FISHING_ROD);
        }

        if(config.getBoolean("item.options.gear-enabled.weapons.bows")) {
            gear.add(Material.BOW);
        }

        if(config.getBoolean("item.options.gear-enabled.weapons.swords")) {
            gear.add(Material.DIAMOND_SWORD);
            gear.add(Material.GOLD_SWORD);
            gear.add(Material.IRON_SWORD);
            gear.add(Material.WOOD_SWORD);
            gear.add(Material.STONE_SWORD);
        }

        // Each blacklist entry must be an exact Material constant name, or valueOf throws
        // IllegalArgumentException. Each material is added at most once, so a single remove takes
        // it out fully.
        for(String removed : config.getStringList("item.options.gear-enabled.blacklisted-items")) {
            if(gear.contains(Material.valueOf(removed))) {
                gear.remove(Material.valueOf(removed));
            }
        }

        return gear;
    }

    public void getMaterial(String path) {
        String material = config.getString(path);
        try {
            Integer.parseInt(material);
        } catch (NumberFormatException ex) {

        }
    }

    /**
     * Plays each configured sound at the player's location with the configured volume and pitch,
     * upper-casing each name first. An unknown name throws IllegalArgumentException, which
     * scrollUsage catches.
     */
    public void playSounds(Player player) {
        int volume = config.getInt("item.options.sound-options.volume");
        int pitch = config.getInt("item.options.sound-options.pitch");
        for (String sound : config.getStringList("item.options.sound-options.sounds")) {
            player.playSound(player.getLocation(), Sound.valueOf(sound.toUpperCase()), volume, pitch);
        }
    }
}

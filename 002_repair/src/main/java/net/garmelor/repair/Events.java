/*
 * Listens for inventory clicks where a player drops a configured repair scroll from the cursor
 * onto a damaged tool, weapon or armor piece. scrollUsage filters the click through a chain of
 * early returns, asks Scroll which configured scroll the cursor holds and its fix-percent, and
 * checks the clicked item against the list gear() builds from the config's enabled categories and
 * blacklist. A match uses up one scroll and lowers the item's damage by that percent of its
 * maximum. An item already at zero damage instead plays the full-durability sounds and leaves the
 * click alone.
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
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener {

    /**
     * These field initializers call Main.getPlugin(), so Main must set its static plugin before it
     * constructs this listener. The config is fetched again on each click, so a reload reaches it.
     */
    Scroll scrollC = new Scroll(Main.getPlugin());

    FileConfiguration config = Main.getPlugin().getConfig();

    @EventHandler
    public void scrollUsage(InventoryClickEvent e) {
        // The cursor is the stack being carried by the mouse, which is the scroll here; the
        // current item is the one in the clicked slot, which is the gear.
        ItemStack scroll = e.getCursor();
        ItemStack gear = e.getCurrentItem();
        Player player = (Player) e.getWhoClicked();
        Inventory inv = e.getInventory();
        config = Main.getPlugin().getConfig();


        //Sends each entry of this config list to the player.
        for(String string : config.getStringList("item.option.sound-options.sounds")) {

            player.sendMessage(string);

        }

        if (inv == null) return;

        //If either the cursor or the clicked item is missing.
        if (scroll == null || gear == null) return;

        //If scroll doesn't have the metadata
        if (!scroll.hasItemMeta()) return;

        ItemMeta scrollMeta = scroll.getItemMeta();

        //If scroll doesn't have the display name OR lore.
        if (!scrollMeta.hasDisplayName() || !scrollMeta.hasLore()) return;

        //If the item on the cursor isn't a configured scroll.
        if (!scrollC.checkScroll(scroll)) return;

        // checkScroll has just matched this item, and getScrollType applies the same name-and-lore
        // test in the same key order, so it finds that same type rather than null.
        String scrollName = scrollC.getScrollType(scroll);

        // A type with no fix-percent reads as 0, so the repair below removes no damage but still
        // uses up a scroll.
        int percent = scrollC.getPercent(scrollName);

        //If the current item clicked is inside of the list.
        if (gear().contains(gear.getType())) {
            // The result is in damage points and the division truncates: with a maximum of 250 and
            // a 30 percent scroll, 250 * 30 / 100 gives 75, while 33 percent gives 8250 / 100 = 82
            // rather than 82.5.
            int add = gear.getType().getMaxDurability() * percent / 100;

            //Durability is the damage taken, so 0 means fully repaired.
            if (gear.getDurability() <= 0) {
                if(config.getBoolean("item.full-durability.sound.enabled")) {
                    // Volume and pitch are read as whole numbers and widened to float for
                    // playSound.
                    int volume = config.getInt("item.full-durability.sound.volume");
                    int pitch = config.getInt("item.full-durability.sound.pitch");

                    for(String sound : config.getStringList("item.full-durability.sound.sounds")) {
                        // Upper-cased as in playSounds, so the config may use any case.
                        player.playSound(player.getLocation(), Sound.valueOf(sound.toUpperCase()), volume, pitch);
                    }
                }
                // Returning without cancelling lets the click go ahead as a normal inventory click
                // and keeps the scroll.
                return;
            }

            // The use sound is gated on item.options.sound-options.enabled, the same section
            // playSounds reads its volume, pitch and sound names from.
            if(config.getBoolean("item.options.sound-options.enabled")) playSounds(player);
            // Cancelling stops the server's normal click action, so the scroll stays on the cursor
            // and the gear stays in its slot while both are changed in place.
            e.setCancelled(true);
            scroll.setAmount(scroll.getAmount() - 1);
            // Damage is clamped at 0: with 40 damage left and an add of 75, 40 - 75 = -35 becomes
            // 0, so a repair never produces negative damage.
            gear.setDurability((short) Math.max(0, gear.getDurability() - add));
        }
    }

    /**
     * Rebuilt from the config on every call, so category toggles and blacklist changes apply after
     * a reload. Each material is added at most once.
     */
    public List<Material> gear() {

        List<Material> gear = new ArrayList<>();

        //Armor
        if(config.getBoolean("item.options.gear-enabled.armor")) {
            //Helmets
            gear.add(Material.CHAINMAIL_HELMET);
            gear.add(Material.DIAMOND_HELMET);
            gear.add(Material.GOLD_HELMET);
            gear.add(Material.IRON_HELMET);
            gear.add(Material.LEATHER_HELMET);
            //Chestplate
            gear.add(Material.CHAINMAIL_CHESTPLATE);
            gear.add(Material.DIAMOND_CHESTPLATE);
            gear.add(Material.LEATHER_CHESTPLATE);
            gear.add(Material.GOLD_CHESTPLATE);
            gear.add(Material.IRON_CHESTPLATE);
            //Leggings
            gear.add(Material.CHAINMAIL_LEGGINGS);
            gear.add(Material.DIAMOND_LEGGINGS);
            gear.add(Material.GOLD_LEGGINGS);
            gear.add(Material.IRON_LEGGINGS);
            gear.add(Material.LEATHER_LEGGINGS);
            //Boots
            gear.add(Material.CHAINMAIL_BOOTS);
            gear.add(Material.DIAMOND_BOOTS);
            gear.add(Material.GOLD_BOOTS);
            gear.add(Material.IRON_BOOTS);
            gear.add(Material.LEATHER_BOOTS);
        }

        //Tools
        if(config.getBoolean("item.options.gear-enabled.tools")) {
            //Pickaxes
            gear.add(Material.DIAMOND_PICKAXE);
            gear.add(Material.GOLD_PICKAXE);
            gear.add(Material.IRON_PICKAXE);
            gear.add(Material.WOOD_PICKAXE);
            gear.add(Material.STONE_PICKAXE);
            //Axes
            gear.add(Material.DIAMOND_AXE);
            gear.add(Material.GOLD_AXE);
            gear.add(Material.IRON_AXE);
            gear.add(Material.WOOD_AXE);
            gear.add(Material.STONE_AXE);
            //Shovels
            gear.add(Material.DIAMOND_SPADE);
            gear.add(Material.GOLD_SPADE);
            gear.add(Material.IRON_SPADE);
            gear.add(Material.WOOD_SPADE);
            gear.add(Material.STONE_SPADE);
            //Hoe
            gear.add(Material.GOLD_HOE);
            gear.add(Material.IRON_HOE);
            gear.add(Material.WOOD_HOE);
            gear.add(Material.STONE_HOE);
            gear.add(Material.DIAMOND_HOE);
            //Misc
            gear.add(Material.FLINT_AND_STEEL);
            gear.add(Material.SHEARS);
            gear.add(Material.FISHING_ROD);
        }

        //Weapons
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


        // Blacklist entries go through Material.valueOf, so they must be exact enum names; any
        // other string throws IllegalArgumentException. The contains check makes entries for
        // disabled categories or repeated entries do nothing.
        for(String removed : config.getStringList("item.options.gear-enabled.blacklisted-items")) {

            if(gear.contains(Material.valueOf(removed))) {

                gear.remove(Material.valueOf(removed));

            }

        }

        return gear;

    }


    /**
     * Plays every listed sound at the player's own location for that player only. Names are
     * upper-cased so the config may use any case, but a name that is not a Sound constant throws
     * IllegalArgumentException.
     */
    public void playSounds(Player player) {

        int volume = config.getInt("item.options.sound-options.volume");
        int pitch = config.getInt("item.options.sound-options.pitch");

        for(String sound : config.getStringList("item.options.sound-options.sounds")) {

            sound = sound.toUpperCase();

            player.playSound(player.getLocation(), Sound.valueOf(sound), volume, pitch);

        }

    }


    public void getMaterial(String path) {

        //Tries to parse the config string as a numeric id.

        String material = config.getString(path);

        try {

            Integer.parseInt(material);

        } catch(NumberFormatException e) {

        }

    }

}

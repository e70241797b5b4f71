// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit;

/** The materials this plug-in names, with the maximum durability they have in Minecraft 1.8. */
public enum Material {
    AIR(0), PAPER(0), BOOK(0),
    LEATHER_HELMET(55), LEATHER_CHESTPLATE(80), LEATHER_LEGGINGS(75), LEATHER_BOOTS(65),
    CHAINMAIL_HELMET(165), CHAINMAIL_CHESTPLATE(240), CHAINMAIL_LEGGINGS(225), CHAINMAIL_BOOTS(195),
    IRON_HELMET(165), IRON_CHESTPLATE(240), IRON_LEGGINGS(225), IRON_BOOTS(195),
    GOLD_HELMET(77), GOLD_CHESTPLATE(112), GOLD_LEGGINGS(105), GOLD_BOOTS(91),
    DIAMOND_HELMET(363), DIAMOND_CHESTPLATE(528), DIAMOND_LEGGINGS(495), DIAMOND_BOOTS(429),
    WOOD_SWORD(59), WOOD_PICKAXE(59), WOOD_AXE(59), WOOD_SPADE(59), WOOD_HOE(59),
    STONE_SWORD(131), STONE_PICKAXE(131), STONE_AXE(131), STONE_SPADE(131), STONE_HOE(131),
    IRON_SWORD(250), IRON_PICKAXE(250), IRON_AXE(250), IRON_SPADE(250), IRON_HOE(250),
    GOLD_SWORD(32), GOLD_PICKAXE(32), GOLD_AXE(32), GOLD_SPADE(32), GOLD_HOE(32),
    DIAMOND_SWORD(1561), DIAMOND_PICKAXE(1561), DIAMOND_AXE(1561), DIAMOND_SPADE(1561), DIAMOND_HOE(1561),
    FLINT_AND_STEEL(64), SHEARS(238), FISHING_ROD(64), BOW(384);

    private final short maxDurability;

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    /** The material of that name in any case, or null. */
    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(name)) {
                return material;
            }
        }
        return null;
    }
}

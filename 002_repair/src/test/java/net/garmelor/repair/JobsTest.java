/*
 * Checks the commands and repairs that both parts share. Each test starts from a freshly enabled
 * plug-in with the op Steve online, types console lines, and then checks the console text, the
 * slots or the cursor. A scroll is applied by clicking its slot first, which puts the stack on the
 * cursor, and then clicking the gear's slot. Durability here counts the damage taken, so a repair
 * lowers it.
 */
package net.garmelor.repair;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** The jobs that both parts do alike; 001_repair runs this same file. */
class JobsTest extends StandInConsole {

    /**
     * This is only one line of the help text, and the tests check just that the output contains
     * it.
     */
    static final String HELP = "§6/scroll give <type> [player] [amount] §7- gives repair scrolls";

    @Test
    void startWritesTheConfigAndAnswersScroll() throws Exception {
        assertTrue(config().isFile());
        assertTrue(type("scroll").contains(HELP));
    }

    @Test
    void helpForAnUnknownSubcommandOrFiveArguments() throws Exception {
        assertTrue(type("scroll nothing").contains(HELP));
        // Five arguments, counting give itself, also bring up the help.
        assertTrue(type("scroll give basic Steve 1 more").contains(HELP));
    }

    @Test
    void aPlayerWithoutRsAdminIsOnlyToldSo() throws Exception {
        type("join Alex");
        assertEquals("[Alex] §cYou may not use this command.", type("as Alex scroll list").trim());
    }

    @Test
    void giveAnAmountToAPlayer() throws Exception {
        // The player's notice comes before the console's confirmation.
        assertArrayEquals(new String[] {"[Steve] §aYou received repair scrolls.", "§aGave 3 scroll(s) to Steve."},
                type("scroll give basic Steve 3").split("\\R"));
        assertTrue(type("inv Steve")
                .contains("slot 0: PAPER x3 damage 0 \"§aBasic Repair Scroll\" [§7Repairs 25% of the durability.]"));
    }

    @Test
    void giveToAFullInventoryDropsTheScrolls() throws Exception {
        for (int slot = 0; slot < 36; slot++) {
            type("give Steve bow");
        }
        String shown = type("scroll give basic Steve 2");
        assertTrue(shown.contains("[Steve] dropped PAPER x2"));
        assertTrue(shown.contains("[Steve] §cYour inventory is full: the scrolls lie at your feet."));
    }

    @Test
    void giveOfAnUnknownTypeOrToAPlayerNotOnline() throws Exception {
        assertEquals("§cNo scroll of that type exists.", type("scroll give gold Steve 2").trim());
        // Alex has not joined in this test.
        assertEquals("§cAlex is not online.", type("scroll give basic Alex").trim());
    }

    @Test
    void giveWithoutAnAmountGivesOne() throws Exception {
        // With no amount given, the reply reads "a" where a count would stand, and the stack holds
        // one scroll.
        assertTrue(type("scroll give advanced Steve").contains("§aGave a scroll(s) to Steve."));
        assertEquals(1, slot("Steve", 0).getAmount());
    }

    @Test
    void giveOfATypeAloneGoesToThePlayerWhoTypesIt() throws Exception {
        type("as Steve scroll give advanced");
        // An advanced scroll is a book, while a basic one is paper.
        assertEquals(Material.BOOK, slot("Steve", 0).getType());
        // From the console a player name is needed, and with no type given only the usage line
        // comes back.
        assertEquals("§cOnly a player can do that.", type("scroll give advanced").trim());
        assertEquals("§cUse /scroll give <type> [player] [amount]", type("scroll give").trim());
    }

    @Test
    void reloadReadsTheDataFolderConfigAgain() throws Exception {
        editConfig("The config was reloaded.", "Read again.");
        editConfig("fix-percent: 25", "fix-percent: 50");
        editConfig("anvil_use", "villager_no");
        assertEquals("§aRead again.", type("scroll reload").trim());
        // The repair reads the reloaded sound and percent: 1561 * 50 / 100 = 780 off.
        type("scroll give basic Steve 1", "give Steve diamond_sword 1 1000", "click Steve 0");
        assertTrue(type("click Steve 1").contains("[Steve] sound VILLAGER_NO"));
        // The sword's damage drops from 1000 to 220.
        assertEquals(220, slot("Steve", 1).getDurability());
    }

    @Test
    void debugGivesAPlayerAHoeWithOneUseLeft() throws Exception {
        assertEquals("[Steve] §aYou received the debug item.", type("as Steve scroll debug").trim());
        // A wooden hoe has 59 uses, so damage 58 leaves one.
        assertTrue(type("inv Steve").contains("slot 0: WOOD_HOE x1 damage 58 \"§c§lDEBUG Item\""));
        assertEquals("§cOnly a player can do that.", type("scroll debug").trim());
    }

    @Test
    void listNumbersTheScrollTypesInFileOrder() throws Exception {
        // Basic comes before Advanced because that is the order of the keys in config.yml.
        assertArrayEquals(new String[] {"§6Scroll types:", "§e1. Basic", "§e2. Advanced"},
                type("scroll list").split("\\R"));
    }

    @Test
    void aScrollTakesItsPercentOfTheMaximumFromTheDamageNeverBelowZero() throws Exception {
        type("scroll give basic Steve 3", "give Steve diamond_sword 1 1000", "click Steve 0");
        assertTrue(type("click Steve 1").contains("[Steve] sound ANVIL_USE"));
        // 1561 * 25 / 100 = 390 off; the click was cancelled, so the sword stays in its slot.
        assertEquals(610, slot("Steve", 1).getDurability());
        // One of the three scrolls was used up, so two stay on the cursor.
        assertEquals(2, cursor("Steve").getAmount());
        // The damage goes from 610 to 610 - 390 = 220, and then 220 - 390 would be negative, so it
        // stops at 0.
        type("click Steve 1", "click Steve 1");
        assertEquals(0, slot("Steve", 1).getDurability());
        // The last scroll is used up, and a stack that falls below one item leaves the cursor
        // empty.
        assertNull(cursor("Steve"));
    }

    @Test
    void gearAtFullDurabilityIsAnOrdinaryClick() throws Exception {
        type("scroll give basic Steve 1", "give Steve iron_sword", "click Steve 0");
        // When there is nothing to repair, the refusal sound plays and the click is not cancelled.
        assertTrue(type("click Steve 1").contains("[Steve] sound VILLAGER_NO"));
        // So cursor and slot swap: the sword ends up on the cursor and the single scroll in slot
        // 1.
        assertEquals(Material.IRON_SWORD, cursor("Steve").getType());
        assertEquals(1, slot("Steve", 1).getAmount());
    }

    @Test
    void blacklistedGearOrAPlainItemIsNotRepaired() throws Exception {
        type("scroll give basic Steve 1", "give Steve fishing_rod 1 30", "click Steve 0", "click Steve 1");
        // The fishing rod keeps its damage of 30 and swaps onto the cursor.
        assertEquals(30, cursor("Steve").getDurability());
        // Alex clicks the sword holding plain paper on the cursor, not a scroll.
        type("join Alex op", "give Alex paper", "give Alex iron_sword 1 100", "click Alex 0", "click Alex 1");
        assertEquals(100, cursor("Alex").getDurability());
    }
}

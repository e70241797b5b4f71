package net.garmelor.repair;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs that both parts do alike; 001_repair runs this same file. */
class JobsTest {

    static final String HELP = "§6/scroll give <type> [player] [amount] §7- gives repair scrolls";

    @TempDir
    File plugins;
    Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(plugins);
        console.type("join Steve op");
    }

    @Test
    void startWritesTheConfigAndAnswersScroll() throws Exception {
        assertTrue(console.config().isFile());
        assertTrue(console.type("scroll").contains(HELP));
    }

    @Test
    void helpForAnUnknownSubcommandOrFiveArguments() throws Exception {
        assertTrue(console.type("scroll nothing").contains(HELP));
        assertTrue(console.type("scroll give basic Steve 1 more").contains(HELP));
    }

    @Test
    void aPlayerWithoutRsAdminIsOnlyToldSo() throws Exception {
        console.type("join Alex");
        assertEquals("[Alex] §cYou may not use this command.", console.type("as Alex scroll list").trim());
    }

    @Test
    void giveAnAmountToAPlayer() throws Exception {
        assertArrayEquals(new String[] {"[Steve] §aYou received repair scrolls.", "§aGave 3 scroll(s) to Steve."},
                console.type("scroll give basic Steve 3").split("\\R"));
        assertTrue(console.type("inv Steve")
                .contains("slot 0: PAPER x3 damage 0 \"§aBasic Repair Scroll\" [§7Repairs 25% of the durability.]"));
    }

    @Test
    void giveToAFullInventoryDropsTheScrolls() throws Exception {
        for (int slot = 0; slot < 36; slot++) {
            console.type("give Steve bow");
        }
        String shown = console.type("scroll give basic Steve 2");
        assertTrue(shown.contains("[Steve] dropped PAPER x2"));
        assertTrue(shown.contains("[Steve] §cYour inventory is full: the scrolls lie at your feet."));
    }

    @Test
    void giveOfAnUnknownTypeOrToAPlayerNotOnline() throws Exception {
        assertEquals("§cNo scroll of that type exists.", console.type("scroll give gold Steve 2").trim());
        assertEquals("§cAlex is not online.", console.type("scroll give basic Alex").trim());
    }

    @Test
    void giveWithoutAnAmountGivesOne() throws Exception {
        assertTrue(console.type("scroll give advanced Steve").contains("§aGave a scroll(s) to Steve."));
        assertEquals(1, console.slot("Steve", 0).getAmount());
    }

    @Test
    void giveOfATypeAloneGoesToThePlayerWhoTypesIt() throws Exception {
        console.type("as Steve scroll give advanced");
        assertEquals(Material.BOOK, console.slot("Steve", 0).getType());
        assertEquals("§cOnly a player can do that.", console.type("scroll give advanced").trim());
        assertEquals("§cUse /scroll give <type> [player] [amount]", console.type("scroll give").trim());
    }

    @Test
    void reloadReadsTheDataFolderConfigAgain() throws Exception {
        console.editConfig("The config was reloaded.", "Read again.");
        assertEquals("§aRead again.", console.type("scroll reload").trim());
    }

    @Test
    void debugGivesAPlayerAHoeWithOneUseLeft() throws Exception {
        assertEquals("[Steve] §aYou received the debug item.", console.type("as Steve scroll debug").trim());
        assertTrue(console.type("inv Steve").contains("slot 0: WOOD_HOE x1 damage 58 \"§c§lDEBUG Item\""));
        assertEquals("§cOnly a player can do that.", console.type("scroll debug").trim());
    }

    @Test
    void listNumbersTheScrollTypesInFileOrder() throws Exception {
        assertArrayEquals(new String[] {"§6Scroll types:", "§e1. Basic", "§e2. Advanced"},
                console.type("scroll list").split("\\R"));
    }

    @Test
    void aScrollTakesItsPercentOfTheMaximumFromTheDamageNeverBelowZero() throws Exception {
        console.type("scroll give basic Steve 3", "give Steve diamond_sword 1 1000", "click Steve 0");
        assertTrue(console.type("click Steve 1").contains("[Steve] sound ANVIL_USE"));
        // 1561 * 25 / 100 = 390 off; the click was cancelled, so the sword stays in its slot.
        assertEquals(610, console.slot("Steve", 1).getDurability());
        assertEquals(2, console.cursor("Steve").getAmount());
        console.type("click Steve 1", "click Steve 1");
        assertEquals(0, console.slot("Steve", 1).getDurability());
        assertNull(console.cursor("Steve"));
    }

    @Test
    void gearAtFullDurabilityIsAnOrdinaryClick() throws Exception {
        console.type("scroll give basic Steve 1", "give Steve iron_sword", "click Steve 0");
        assertTrue(console.type("click Steve 1").contains("[Steve] sound VILLAGER_NO"));
        assertEquals(Material.IRON_SWORD, console.cursor("Steve").getType());
        assertEquals(1, console.slot("Steve", 1).getAmount());
    }

    @Test
    void blacklistedGearOrAPlainItemIsNotRepaired() throws Exception {
        console.type("scroll give basic Steve 1", "give Steve fishing_rod 1 30", "click Steve 0", "click Steve 1");
        assertEquals(30, console.cursor("Steve").getDurability());
        console.type("join Alex op", "give Alex paper", "give Alex iron_sword 1 100", "click Alex 0", "click Alex 1");
        assertEquals(100, console.cursor("Alex").getDurability());
    }
}

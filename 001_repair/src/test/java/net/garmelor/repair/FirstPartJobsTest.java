/*
 * Checks the jobs that only this first part has, by typing console lines into a freshly enabled
 * plug-in with the op Steve online and then reading the console text, the slots and the cursor.
 */
package net.garmelor.repair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The jobs that only 001_repair does; JobsTest holds those both parts share. */
class FirstPartJobsTest extends StandInConsole {

    @Test
    void debugAgainTellsThePlayerItHasOneAndGivesNoSecond() throws Exception {
        type("as Steve scroll debug");
        assertEquals("[Steve] §cYou already have the debug item.", type("as Steve scroll debug").trim());
        // Slot 1 is still empty, so the second request added nothing to the inventory.
        assertNull(slot("Steve", 1));
    }

    @Test
    void aWrongSoundNameIsReportedAndNothingIsRepaired() throws Exception {
        editConfig("anvil_use", "no_such_sound");
        // This restarts the plug-in so that it reads the edited config.yml, since the data folder
        // is kept.
        start();
        type("join Steve op", "scroll give basic Steve 1", "give Steve iron_sword 1 100", "click Steve 0");
        assertTrue(type("click Steve 1").contains("You are using wrong SOUND names in the config!"));
        // The unknown sound name leaves the click uncancelled, so the sword swaps onto the cursor
        // with its damage of 100 untouched.
        assertEquals(100, cursor("Steve").getDurability());
    }

    @Test
    void aRightClickSetsTheDebugItemBackToOneUseLeft() throws Exception {
        type("as Steve scroll debug", "scroll give basic Steve 1", "click Steve 1", "click Steve 0");
        // The hoe starts at damage 58 of 59, and a basic scroll takes 59 * 25 / 100 = 14 in
        // integer division, which leaves 44.
        assertEquals(58 - 59 * 25 / 100, slot("Steve", 0).getDurability());
        type("click Steve 0 right");
        assertEquals(58, slot("Steve", 0).getDurability());
    }

    @Test
    void usingAScrollIsCancelledAndUsingAPlainItemIsNot() throws Exception {
        type("scroll give basic Steve 1", "give Steve paper");
        assertEquals("", type("use Steve 0"));
        assertTrue(type("use Steve 1").contains("[Steve] used PAPER"));
    }
}

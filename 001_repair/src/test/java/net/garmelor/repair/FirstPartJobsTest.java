package net.garmelor.repair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs that only 001_repair does; JobsTest holds those both parts share. */
class FirstPartJobsTest {

    @TempDir
    File plugins;
    Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(plugins);
        console.type("join Steve op");
    }

    @Test
    void debugAgainTellsThePlayerItHasOneAndGivesNoSecond() throws Exception {
        console.type("as Steve scroll debug");
        assertEquals("[Steve] §cYou already have the debug item.", console.type("as Steve scroll debug").trim());
        assertNull(console.slot("Steve", 1));
    }

    @Test
    void aWrongSoundNameIsReportedAndNothingIsRepaired() throws Exception {
        console.editConfig("anvil_use", "no_such_sound");
        console.start();
        console.type("join Steve op", "scroll give basic Steve 1", "give Steve iron_sword 1 100", "click Steve 0");
        assertTrue(console.type("click Steve 1").contains("You are using wrong SOUND names in the config!"));
        assertEquals(100, console.cursor("Steve").getDurability());
    }

    @Test
    void aRightClickSetsTheDebugItemBackToOneUseLeft() throws Exception {
        console.type("as Steve scroll debug", "scroll give basic Steve 1", "click Steve 1", "click Steve 0");
        assertEquals(58 - 59 * 25 / 100, console.slot("Steve", 0).getDurability());
        console.type("click Steve 0 right");
        assertEquals(58, console.slot("Steve", 0).getDurability());
    }

    @Test
    void usingAScrollIsCancelledAndUsingAPlainItemIsNot() throws Exception {
        console.type("scroll give basic Steve 1", "give Steve paper");
        assertEquals("", console.type("use Steve 0"));
        assertTrue(console.type("use Steve 1").contains("[Steve] used PAPER"));
    }
}

package net.garmelor.repair;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs that both parts do alike; 001_repair runs this same file. */
class JobsTest {

    @TempDir
    File plugins;
    Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(plugins);
    }

    @Test
    void startWritesTheConfigAndAnswersScroll() throws Exception {
        assertTrue(console.config().isFile());
        assertTrue(console.type("scroll").contains("/scroll give <type> [player] [amount]"));
    }
}

package net.garmelor.repair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs this part's plug-in in the stand-in server, as the README starts it, with the op Steve online,
 * and types console lines. Both parts' tests extend it.
 */
abstract class StandInConsole {

    @TempDir
    File plugins;
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    private StandInServer server;

    /** Loads the plug-in from its plugin.yml and enables it; again, it is a restart that keeps the data folder. */
    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(new PrintStream(shown, true, "UTF-8"), plugins);
        server.load(new File("target/classes"));
        type("join Steve op");
    }

    /** Runs the lines and returns what the console showed for them. */
    String type(String... lines) throws UnsupportedEncodingException {
        shown.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return shown.toString("UTF-8");
    }

    File config() {
        return new File(plugins, "Repair/config.yml");
    }

    void editConfig(String from, String to) throws IOException {
        Path file = config().toPath();
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    ItemStack slot(String player, int slot) {
        return server.getPlayer(player).getInventory().getContents()[slot];
    }

    ItemStack cursor(String player) {
        return server.getPlayer(player).getItemOnCursor();
    }
}

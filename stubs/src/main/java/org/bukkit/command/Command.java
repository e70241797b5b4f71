// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.command;

public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}

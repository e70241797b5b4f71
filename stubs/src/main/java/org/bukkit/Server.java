// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    /** The online player of that name, in any case, or null. */
    Player getPlayer(String name);

    /** Names the Minecraft version, as in "(MC: 1.8.8)". */
    String getVersion();
}

// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    FileConfiguration getConfig();

    void reloadConfig();

    Server getServer();
}

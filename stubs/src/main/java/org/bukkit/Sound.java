// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit;

/** The sounds that config.yml names. */
public enum Sound {
    ANVIL_USE, VILLAGER_NO
}

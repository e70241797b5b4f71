// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}

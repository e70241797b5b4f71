// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit;

/** Where a player stands; the stand-in has no map, so the place is named after its player. */
public class Location {

    private final String place;

    public Location(String place) {
        this.place = place;
    }

    @Override
    public String toString() {
        return place;
    }
}

// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit;

public final class ChatColor {

    /** Turns the alternate character before a colour or format code into the section sign that chat uses. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            char code = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = code;
            }
        }
        return new String(chars);
    }
}

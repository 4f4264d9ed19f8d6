// Stand-in of the Bukkit API: the colours the plug-in uses, with their colour codes.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), GOLD('6'), YELLOW('e'), RED('c'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}

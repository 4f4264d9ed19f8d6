// Stand-in of the Bukkit API.
package org.bukkit;

public enum Material {
    JACK_O_LANTERN
}

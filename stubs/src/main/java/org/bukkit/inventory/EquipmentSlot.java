// Stand-in of the Bukkit API.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HEAD
}

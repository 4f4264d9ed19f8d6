// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends LivingEntity {
    void setHelmet(ItemStack item);

    void setSmall(boolean small);

    void setVisible(boolean visible);

    void addEquipmentLock(EquipmentSlot slot, LockType lockType);

    /**
     * Bukkit's LockType also has ADDING_OR_CHANGING and ADDING, which this stub leaves out.
     */
    enum LockType {
        REMOVING_OR_CHANGING
    }
}

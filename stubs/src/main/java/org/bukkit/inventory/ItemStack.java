// Stand-in of the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    /**
     * Amount fixed at 1 and no meta, unlike Bukkit's toString.
     */
    @Override
    public String toString() {
        return "ItemStack{" + type + " x 1}";
    }
}

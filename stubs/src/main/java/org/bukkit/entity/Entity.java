// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    String getName();

    World getWorld();

    Location getLocation();

    Entity getPassenger();

    boolean addPassenger(Entity passenger);

    void remove();

    void setInvulnerable(boolean flag);

    void setSilent(boolean flag);

    void setCustomName(String name);
}

// Stand-in of the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * Holds only the entity: no spawn reason and no cancelling, unlike Bukkit's event.
 */
public class CreatureSpawnEvent {
    private final LivingEntity entity;

    public CreatureSpawnEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}

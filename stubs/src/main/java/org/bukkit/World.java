// Stand-in of the Bukkit API: a world holds its entities and tells the listeners of each creature that spawns.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {
    final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = (Entity) StandInEntity.create(type, location, null);
        entities.add(entity);
        if(entity instanceof LivingEntity) {
            Bukkit.getServer().getPluginManager().callEvent(new CreatureSpawnEvent((LivingEntity) entity));
        }
        return entity;
    }
}

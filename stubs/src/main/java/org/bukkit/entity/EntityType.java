// Stand-in of the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
    /**
     * Bukkit has many more entity types, and this stub keeps only these three.
     */
    BAT(Bat.class), ARMOR_STAND(ArmorStand.class), PLAYER(Player.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}

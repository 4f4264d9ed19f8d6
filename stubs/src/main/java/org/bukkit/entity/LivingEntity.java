// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Damageable {
    boolean addPotionEffect(PotionEffect effect);
}

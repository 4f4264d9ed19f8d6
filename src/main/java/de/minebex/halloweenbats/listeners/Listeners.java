/*
 * Turns each spawning bat into a Halloween bat while disablehalloweenbats is not "true". It mounts
 * an invisible small armor stand with a locked jack o'lantern helmet on the bat and hides and
 * silences the bat. It then names both "halloweenbat" and schedules their removal together.
 */
package de.minebex.halloweenbats.listeners;

import de.minebex.halloweenbats.HalloweenBats;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Listeners implements Listener {
    @EventHandler
    public void onBatSpawn(CreatureSpawnEvent event) {
        File file = new File("plugins/HalloWeenBats", "config.yml");
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);
        // config.yml is read on every creature spawn, so a toggle takes effect at once.
        if (!"true".equals(configuration.getString("disablehalloweenbats"))) {
            Entity entity = event.getEntity();
            // A bat without a custom name reports the default name "Bat". A bat that was already
            // renamed, such as one tagged "halloweenbat", does not match.
            if(entity.getName().equals("Bat")) {
                // Skipping bats that already carry a passenger keeps a bat from getting a second
                // lantern stand.
                if(event.getEntity().getPassenger() == null) {
                    ArmorStand armorstand = (ArmorStand) entity.getWorld().spawnEntity(entity.getLocation(), EntityType.ARMOR_STAND);
                    ItemStack laterne = new ItemStack(Material.JACK_O_LANTERN);
                    armorstand.setHelmet(laterne);
                    armorstand.setSmall(true);
                    armorstand.setInvulnerable(true);
                    armorstand.setVisible(false);
                    entity.addPassenger(armorstand);
                    armorstand.addEquipmentLock(EquipmentSlot.HEAD, ArmorStand.LockType.REMOVING_OR_CHANGING);
                    ((LivingEntity) entity).addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10000, 255, true, false));
                    entity.setInvulnerable(true);
                    entity.setSilent(true);
                    entity.setCustomName("halloweenbat");
                    armorstand.setCustomName("halloweenbat");
                    Bukkit.getScheduler().runTaskLater(HalloweenBats.getPlugin(HalloweenBats.class), new Runnable() {
                        @Override
                        public void run() {
                            armorstand.remove();
                            entity.remove();
                        }
                    }, 6000L);
                }
            }
        }
    }
}

/*
 * Lets a player with hb.spawn summon one decorated bat at their location. An invisible,
 * invulnerable small armor stand wearing a jack o'lantern rides an invisible, silent bat, so only
 * the lantern appears to fly. Both entities are named "halloweenbat" so that the sweep in
 * HalloweenBats and /removebats can find them, and a delayed task removes the pair.
 */
package de.minebex.halloweenbats.commands;

import de.minebex.halloweenbats.HalloweenBats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AntiDespawnBatCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players get a plain message, and every branch returns true, so Bukkit never prints
        // the command's usage text.
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(p.hasPermission("hb.spawn")) {
                ArmorStand armorstand = (ArmorStand) p.getWorld().spawnEntity(p.getLocation(), EntityType.ARMOR_STAND);
                Bat bat = (Bat) p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
                ItemStack laterne = new ItemStack(Material.JACK_O_LANTERN);
                armorstand.setHelmet(laterne);
                armorstand.setSmall(true);
                armorstand.setInvulnerable(true);
                armorstand.setVisible(false);
                // The stand becomes the bat's passenger, so it follows the bat's flight.
                bat.addPassenger(armorstand);
                // The head lock stops players from taking or swapping the lantern.
                armorstand.addEquipmentLock(EquipmentSlot.HEAD, ArmorStand.LockType.REMOVING_OR_CHANGING);
                // Invisibility lasts 10000 ticks (500 seconds), longer than the pair's 80-second
                // lifespan. Ambient is on and particles are off, so no swirl gives the bat away.
                bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10000, 255, true, false));
                bat.setInvulnerable(true);
                bat.setSilent(true);
                bat.setCustomName("halloweenbat");
                armorstand.setCustomName("halloweenbat");
                // After 1600 ticks (80 seconds at 20 ticks per second), the stand and the bat are
                // removed.
                Bukkit.getScheduler().runTaskLater(HalloweenBats.getPlugin(HalloweenBats.class), new Runnable() {
                    @Override
                    public void run() {
                        armorstand.remove();
                        bat.remove();
                    }
                }, 1600L);
            } else {
                sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "H" + ChatColor.YELLOW + "B" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "You don't have permission to execute this command!");
            }
        } else {
            sender.sendMessage("You are not a Player!");
        }
        return true;
    }
}

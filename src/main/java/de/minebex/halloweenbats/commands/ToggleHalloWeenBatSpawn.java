/*
 * Flips the disablehalloweenbats flag in config.yml for players holding hb.toggle and reports the
 * new state. The listener rereads this file on each creature spawn, so the change applies to the
 * next bat without a restart.
 */
package de.minebex.halloweenbats.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ToggleHalloWeenBatSpawn implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Senders that are not players, or that lack the permission, get no reply.
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(p.hasPermission("hb.toggle")) {
                File configfile = new File("plugins/HalloWeenBats", "config.yml");
                FileConfiguration configurationconfig = YamlConfiguration.loadConfiguration(configfile);
                // Only a value whose string form is exactly "true" counts as disabled. A missing
                // key or any other value is treated as enabled, so the first toggle on a fresh
                // file disables spawning.
                if("true".equals(configurationconfig.getString("disablehalloweenbats"))) {
                    configurationconfig.set("disablehalloweenbats", false);
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "H" + ChatColor.YELLOW + "B" + ChatColor.GRAY + "] " + ChatColor.GREEN + "HalloWeenBat spawning is now enabled!");
                } else {
                    configurationconfig.set("disablehalloweenbats", true);
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "H" + ChatColor.YELLOW + "B" + ChatColor.GRAY + "] " + ChatColor.RED + "HalloWeenBat spawning is now disabled!");
                }
                try {
                    configurationconfig.save(configfile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}

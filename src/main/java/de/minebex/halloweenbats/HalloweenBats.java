/*
 * Starts and stops the plugin. On enable it asks UpdateChecker for the latest version. In that
 * callback it fills in missing config.yml defaults, writes the fetched version to version.yml and
 * logs whether it matches the running version. It then wires up the three command executors and
 * the spawn listener, and starts a repeating sweep for entities named "halloweenbat". The
 * config.yml under plugins/HalloWeenBats is resolved against the server's working directory and
 * shared with the toggle command and the listener, and each reader loads it fresh rather than
 * caching it. On disable it deletes version.yml and removes every tagged entity.
 */
package de.minebex.halloweenbats;

import de.minebex.halloweenbats.commands.AntiDespawnBatCommand;
import de.minebex.halloweenbats.commands.RemoveHalloWeenBats;
import de.minebex.halloweenbats.commands.ToggleHalloWeenBatSpawn;
import de.minebex.halloweenbats.listeners.Listeners;
import de.minebex.halloweenbats.managers.UpdateChecker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plugin entry point. It writes config defaults, registers the three commands and the spawn listener,
 * and starts a repeating sweep for entities named "halloweenbat".
 */
public final class HalloweenBats extends JavaPlugin {

    @Override
    public void onEnable() {
        // Config defaults are written inside the version callback, so they reach disk only when
        // UpdateChecker invokes it.
        new UpdateChecker(this, 105871).getVersion(version -> {
            //Config laden
            File configfile = new File("plugins/HalloWeenBats", "config.yml");
            FileConfiguration configurationconfig = YamlConfiguration.loadConfiguration(configfile);
            //Config einstellungen
            if(configurationconfig.get("activate-constant-deletion-of-the-halloweenbats") == null) {
                configurationconfig.set("activate-constant-deletion-of-the-halloweenbats", false);
            }
            if(configurationconfig.get("disablehalloweenbats") == null) {
                configurationconfig.set("disablehalloweenbats", false);
            }
            //Config speichern
            try {
                configurationconfig.save(configfile);
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Loading and saving first creates version.yml, and the FileWriter below then replaces
            // its contents with the bare version string.
            File file = new File("plugins/HalloWeenBats", "version.yml");
            FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);
            try {
                configuration.save(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            FileWriter aktuelleversion;
            try {
                aktuelleversion = new FileWriter(file);
                aktuelleversion.write(version);
                aktuelleversion.flush();
                aktuelleversion.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // The check is exact string equality with the plugin.yml version, so "1.2" against
            // "1.2.0" is logged as an available update.
            if (this.getDescription().getVersion().equals(version)) {
                Bukkit.getLogger().info("[HB] No updates found!");
            } else {
                Bukkit.getLogger().info("[HB] There is a new update available! You are running version: " + this.getDescription().getVersion());
                Bukkit.getLogger().info("[HB] Version: " + version + " is already out download now!" + " https://www.spigotmc.org/resources/halloween-bats-1-16-1-19.105871/");

            }
        });
        this.getCommand("togglebatsspawn").setExecutor(new ToggleHalloWeenBatSpawn());
        this.getCommand("removebats").setExecutor(new RemoveHalloWeenBats());
        this.getCommand("spawnbat").setExecutor(new AntiDespawnBatCommand());
        Bukkit.getLogger().info("[HB] Plugin started!");
        this.getServer().getPluginManager().registerEvents(new Listeners(), this);

        BukkitRunnable timer = new BukkitRunnable() {
            @Override
            public void run() {
                File configfile = new File("plugins/HalloWeenBats", "config.yml");
                FileConfiguration configurationconfig = YamlConfiguration.loadConfiguration(configfile);
                // The config is reread on every run, so editing the flag takes effect within one
                // period. A missing key, or any value whose string form is not exactly "true",
                // leaves the sweep idle.
                if("true".equals(configurationconfig.getString("activate-constant-deletion-of-the-halloweenbats"))) {
                    for (World world : Bukkit.getWorlds()) {
                        for (Entity entity : world.getEntities()) {
                            // getName yields the custom name, so this matches both the bat and the
                            // armor stand that the command and the listener tag, and both pass the
                            // Damageable check.
                            if (entity.getName().equals("halloweenbat")) {
                                if (entity instanceof Damageable) {
                                    entity.remove();
                                }
                            }
                        }
                    }
                }
            }
        };
        // The first run comes after 10 ticks and then every 10 ticks, which is twice a second at
        // 20 ticks per second.
        timer.runTaskTimer(this, 10L, 10L);
    }

    @Override
    public void onDisable() {
        File removefile = new File("plugins/HalloWeenBats", "version.yml");
        removefile.delete();
        // Tagged pairs are removed here because the delayed removal tasks scheduled for them no
        // longer run once the plugin is disabled.
        for (World world : Bukkit.getWorlds()) {
            for(Entity entity : world.getEntities()) {
                if(entity.getName().equals("halloweenbat")) {
                    if(entity instanceof Damageable) {
                        entity.remove();
                    }
                }
            }
        }
        Bukkit.getLogger().info("[HB] Plugin goes to sleep ZzZzZzZzzzzzZZZzzzzz....");
    }
}

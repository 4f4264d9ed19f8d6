package de.minebex.halloweenbats.managers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Looks up the latest version of the plugin's resource on the plugin site's update API. The
 * system property halloweenbats.update-url replaces the URL up to the resource id.
 */
public class UpdateChecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    // The consumer is not called when the lookup fails.
    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            String url = System.getProperty("halloweenbats.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId;
            try(InputStream antwort = new URL(url).openStream(); Scanner scanner = new Scanner(antwort)) {
                if(scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                this.plugin.getLogger().warning("[HB] Could not look for updates: " + e);
            }
        });
    }
}

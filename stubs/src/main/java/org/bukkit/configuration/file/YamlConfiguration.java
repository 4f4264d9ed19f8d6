// Stand-in of the Bukkit API: a missing file, or one that is no map, loads empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        if(file.exists()) {
            try(Reader reader = Files.newBufferedReader(file.toPath())) {
                Object loaded = new Yaml().load(reader);
                if(loaded instanceof Map) {
                    configuration.values.putAll((Map<String, Object>) loaded);
                }
            } catch(IOException e) {
                // A read error throws here; Bukkit logs it and returns the configuration empty.
                throw new UncheckedIOException(e);
            }
        }
        return configuration;
    }
}

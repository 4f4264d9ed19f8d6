// Stand-in of a server: it enables the plug-in that plugin.yml names and reads the console lines of the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A concrete class that also reads console lines, where Bukkit's Server is an interface.
 */
public class Server {
    final PrintStream out;
    private final World world = new World();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Object> senders = new HashMap<>();
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        senders.put("CONSOLE", StandInEntity.create(null, null, "CONSOLE"));
        Bukkit.server = this;
    }

    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Makes and enables only the one plug-in named by the plugin.yml on the class path; Bukkit
     * loads every plug-in jar in the plugins folder.
     */
    public void start() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /**
     * Only calls onDisable; Bukkit also cancels the plug-in's tasks and unregisters its listeners,
     * which here keep running.
     */
    public void stop() {
        plugin.onDisable();
    }

    public void run(String line) {
        String[] words = (line.trim().startsWith("/") ? "CONSOLE " + line : line).trim().split(" +");
        String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
        if(words[0].equals("join")) {
            Entity player = (Entity) StandInEntity.create(EntityType.PLAYER, new Location(world, 0, 64, 0), words[1], rest);
            world.entities.add(player);
            senders.put(words[1], player);
        } else if(words[0].equals("spawn")) {
            world.spawnEntity(new Location(world, 8, 70, 8), EntityType.valueOf(words[1].toUpperCase()));
        } else if(words[0].equals("tick")) {
            scheduler.tick(Long.parseLong(words[1]));
        } else if(words[0].equals("list")) {
            for(Entity entity : world.getEntities()) {
                out.println(entity);
            }
        } else {
            String label = words.length < 2 ? "" : words[1].substring(1);
            CommandSender sender = (CommandSender) senders.get(words[0]);
            PluginCommand command = plugin.getCommand(label);
            if(command == null || sender == null) {
                out.println("Unknown: " + line);
            } else if(!command.execute(sender, label, rest)) {
                sender.sendMessage("/" + label);
            }
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException, IOException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%6$s%n");
        Server server = new Server(System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch(RuntimeException e) {
                System.out.println(e);
            }
        }
        server.stop();
    }
}

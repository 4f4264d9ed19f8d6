// Stand-in of the Bukkit API: tasks run on the ticks that the stand-in server counts.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    // Each task's next tick and its period, 0 for a task that runs once.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[]{tick + delay, period});
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        new Thread(task).start();
    }

    public void tick(long ticks) {
        for(long end = tick + ticks; tick < end; ) {
            tick++;
            for(Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] time = task.getValue();
                if(time[0] <= tick) {
                    if(time[1] > 0) {
                        time[0] += time[1];
                    } else {
                        tasks.remove(task.getKey());
                    }
                    task.getKey().run();
                }
            }
        }
    }
}

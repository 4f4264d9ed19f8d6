// Stand-in of the server's entities, players and console: keeps what is set on each and answers its interfaces.
package org.bukkit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;

final class StandInEntity implements InvocationHandler {
    private final EntityType type;
    private final Location location;
    private final String name;
    private final List<String> permissions;
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final List<Object> passengers = new ArrayList<>();

    private StandInEntity(EntityType type, Location location, String name, String... permissions) {
        this.type = type;
        this.location = location;
        this.permissions = Arrays.asList(permissions);
        // Without a name, an entity goes by its type's: "Bat", "Armor Stand".
        this.name = name != null ? name : type.getEntityClass().getSimpleName().replaceAll("\\B([A-Z])", " $1");
    }

    /** The console without a type, else an entity of that type. */
    static Object create(EntityType type, Location location, String name, String... permissions) {
        Class<?> face = type == null ? CommandSender.class : type.getEntityClass();
        return Proxy.newProxyInstance(Server.class.getClassLoader(), new Class<?>[]{face}, new StandInEntity(type, location, name, permissions));
    }

    private Object getName() {
        return settings.containsKey("CustomName") ? settings.get("CustomName") : name;
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        switch(method.getName()) {
            case "getName":
                return getName();
            case "getWorld":
                return location.getWorld();
            case "getLocation":
                return location;
            case "getPassenger":
                return passengers.isEmpty() ? null : passengers.get(0);
            case "addPassenger":
                return passengers.add(args[0]);
            case "remove":
                return location.getWorld().entities.remove(self);
            // The console has every permission and a player only those given at join; Bukkit also
            // applies op status and permission defaults.
            case "hasPermission":
                return type == null || permissions.contains(args[0]);
            case "sendMessage":
                Bukkit.getServer().out.println((type == null ? "" : "[" + name + "] ") + args[0]);
                return null;
            // The component goes out as its JSON text, where Spigot shows it as formatted chat.
            case "spigot":
                return new CommandSender.Spigot() {
                    @Override
                    public void sendMessage(BaseComponent component) {
                        ((CommandSender) self).sendMessage(ComponentSerializer.toString(component));
                    }
                };
            case "equals":
                return self == args[0];
            case "hashCode":
                return System.identityHashCode(self);
            case "toString":
                return type + " " + getName() + " at " + location + " " + settings + (passengers.isEmpty() ? "" : " carrying " + passengers);
            // Any other method only records its first argument, shown by toString; no effect or
            // lock applies as it would in Bukkit.
            default:
                // The setters, as "Helmet", addPotionEffect and addEquipmentLock
                settings.put(method.getName().substring(3), args[0]);
                return true;
        }
    }
}

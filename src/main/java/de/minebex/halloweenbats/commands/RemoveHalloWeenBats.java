/*
 * Removes all entities named "halloweenbat" across every loaded world, after a two-step
 * confirmation, for players holding hb.remove. Run without enough arguments, it prints a warning
 * plus a clickable Confirm line. Clicking that line reruns the command with two arguments, which
 * takes the removal branch.
 */
package de.minebex.halloweenbats.commands;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class RemoveHalloWeenBats implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(p.hasPermission("hb.remove")) {
                // Only the argument count is checked, not the words. Two or more arguments of any
                // kind remove the bats, while "/removebats confirm" with one argument just shows
                // the prompt again.
                if(args.length > 1) {
                    // The success message goes out before the loop, so it is sent even when no
                    // tagged entity exists.
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "H" + ChatColor.YELLOW + "B" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "All halloweenbats in all worlds have been removed");
                    for(World world : Bukkit.getWorlds()) {
                        for(Entity entity : world.getEntities()) {
                            if(entity.getName().equals("halloweenbat")) {
                                // The bat and its armor stand both carry the name and pass the
                                // Damageable check, so each pair is removed whole.
                                if(entity instanceof Damageable) {
                                    entity.remove();
                                }
                            }
                        }
                    }
                } else {
                    TextComponent c = new TextComponent(ChatColor.GRAY + "[" + ChatColor.GOLD + "H" + ChatColor.YELLOW + "B" + ChatColor.GRAY + "] " + ChatColor.GREEN + "Confirm!");
                    c.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[]{
                            new Text(ChatColor.YELLOW + "Confirm the delete of all Halloweenbats!")}));
                    // Clicking runs this text as the player, giving args a length of 2, which
                    // satisfies the check above.
                    c.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/removebats confirm confirm"));
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "H" + ChatColor.YELLOW + "B" + ChatColor.GRAY + "] " + ChatColor.RED + "Are you sure you want to delete all halloweenbats in all worlds?");
                    sender.spigot().sendMessage(c);
                }
            } else {
                sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "H" + ChatColor.YELLOW + "B" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "You don't have permission to execute this command!");
            }
        } else {
            sender.sendMessage("You are not a Player!");
        }
        return true;
    }
}

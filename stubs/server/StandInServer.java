// Stand-in for the server, written for this project: it loads the plug-in with one world, does the
// actions that standard input gives, one a line (see the README), and prints what each caused.
package server;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.potion.PotionEffect;

public class StandInServer {

    public static World world;
    private static JavaPlugin plugin;
    private static final CommandSender console = new ConsoleCommandSender();

    public static void main(String[] args) throws Exception {
        load(new File("."));
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            act(in.nextLine()).forEach(out::println);
        }
        plugin.onDisable();
    }

    /** Loads the plug-in, with its data folder under root, into a new server with one new world. */
    public static void load(File root) throws ReflectiveOperationException {
        plugin = JavaPluginLoader.load(root);
        world = new World();
    }

    /** Does one action and returns what it caused, with each message that the plug-in sent. */
    public static List<String> act(String line) {
        List<String> out = new ArrayList<>();
        line = line.trim();
        String[] words = line.split(" +");
        Player player = words.length > 1 ? Bukkit.getPlayerExact(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new Player(words[1], new Location(world, 0, 64, 0));
                player.setOp(line.endsWith(" op"));
                Bukkit.getOnlinePlayers().add(player);
                break;
            case "as":
                Bukkit.dispatchCommand(player, line.split(" +", 3)[2]);
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "click":
                Block block = world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                PlayerInteractEvent click = new PlayerInteractEvent(player, line.endsWith(" left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block);
                Bukkit.getPluginManager().callEvent(click);
                out.add("click cancelled: " + click.isCancelled());
                break;
            case "explode":
                for (Entity creeper : new ArrayList<>(world.getEntities())) {
                    if (creeper.getType() == EntityType.CREEPER) {
                        EntityExplodeEvent explosion = new EntityExplodeEvent(creeper);
                        Bukkit.getPluginManager().callEvent(explosion);
                        Location at = creeper.getLocation();
                        if (!explosion.isCancelled()) {
                            world.createExplosion(at.getX(), at.getY(), at.getZ(), 3f, false, true);
                        }
                        creeper.remove();
                        out.add(creeper.getCustomName() + " exploded, cancelled: " + explosion.isCancelled());
                    }
                }
                break;
            case "look":
                look(out);
                break;
            default:
                Bukkit.dispatchCommand(console, line);
        }
        List<CommandSender> senders = new ArrayList<CommandSender>(Bukkit.getOnlinePlayers());
        senders.add(console);
        for (CommandSender sender : senders) {
            for (String message : sender.getMessages()) {
                out.add("to " + sender.getName() + ": " + message);
            }
            sender.getMessages().clear();
        }
        return out;
    }

    private static void look(List<String> out) {
        out.add("full time " + world.getFullTime());
        for (Entity entity : world.getEntities()) {
            Location at = entity.getLocation();
            String text = entity.getType() + " " + entity.getCustomName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ() + ", ccreeper:";
            for (MetadataValue value : entity.getMetadata("ccreeper")) {
                text += " " + value.asString();
            }
            for (PotionEffect effect : ((LivingEntity) entity).getActivePotionEffects()) {
                text += ", " + effect.getType() + " " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier();
            }
            out.add(text);
        }
        for (String explosion : world.getExplosions()) {
            out.add("explosion at " + explosion);
        }
        Map<Material, List<Integer>> heights = new TreeMap<>();
        for (Block block : world.getBlocks()) {
            heights.computeIfAbsent(block.getType(), type -> new ArrayList<>()).add((int) block.getLocation().getY());
        }
        heights.remove(Material.AIR);
        heights.forEach((type, ys) -> out.add(ys.size() + " blocks of " + type + ", y " + Collections.min(ys) + " to " + Collections.max(ys)));
        for (Player player : Bukkit.getOnlinePlayers()) {
            out.add(player.getName() + " holds slot " + player.getInventory().getHeldItemSlot());
            for (int slot = 0; slot < 36; slot++) {
                ItemStack item = player.getInventory().getItem(slot);
                if (item != null) {
                    out.add("slot " + slot + ": " + item.getAmount() + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                }
            }
        }
    }
}

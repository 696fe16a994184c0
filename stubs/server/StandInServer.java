// Stand-in for the server, written for this project: it loads the plug-in with one world and does the
// actions that standard input gives, one a line (see the README).
package server;

import java.io.File;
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

public class StandInServer implements CommandSender {

    public static World world;
    private static JavaPlugin plugin;
    private static final StandInServer console = new StandInServer();
    private final List<String> messages = new ArrayList<>();

    // As the console, it has every permission.
    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public boolean hasPermission(String name) { return true; }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    @Override
    public List<String> getMessages() { return messages; }

    public static void main(String[] args) throws Exception {
        load(new File("."));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            act(in.nextLine()).forEach(System.out::println);
        }
        plugin.onDisable();
    }

    public static void load(File root) throws ReflectiveOperationException {
        plugin = JavaPluginLoader.load(root);
        world = new World();
    }

    /** Does one action; returns what it caused and the messages sent. */
    public static List<String> act(String line) {
        List<String> out = new ArrayList<>();
        line = line.trim();
        String[] words = line.split(" +");
        Player player = words.length > 1 ? Bukkit.getPlayerExact(words[1]) : null;
        switch (words[0]) {
            case "join":
                // No join event reaches the plugin, unlike a Bukkit server, which calls
                // PlayerJoinEvent.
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
                PlayerInteractEvent click = new PlayerInteractEvent(player, line.endsWith(" left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
                        world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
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

// Bukkit API stand-in, written for this project.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private boolean op;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public void setOp(boolean value) { op = value; }

    /**
     * Any permission is granted exactly when the player is op; Bukkit checks the named permission
     * and its defaults.
     */
    @Override
    public boolean hasPermission(String name) { return op; }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    @Override
    public List<String> getMessages() { return messages; }

    public PlayerInventory getInventory() { return inventory; }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }

    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

    public void updateInventory() { }
}

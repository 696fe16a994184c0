// Bukkit API stand-in, written for this project.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private int heldItemSlot;

    /**
     * Returns nothing and drops whatever does not fit, whereas Bukkit returns the leftovers in a
     * map.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int amount = item.getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                    if (pass == 1 && slots[slot] == null) {
                        slots[slot] = item.clone();
                        slots[slot].setAmount(0);
                    }
                    if (item.isSimilar(slots[slot])) {
                        int moved = Math.min(amount, 64 - slots[slot].getAmount());
                        slots[slot].setAmount(slots[slot].getAmount() + moved);
                        amount -= moved;
                    }
                }
            }
        }
    }

    public ItemStack getItem(int slot) { return slots[slot]; }

    public int getHeldItemSlot() { return heldItemSlot; }

    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

    public ItemStack getItemInHand() {
        ItemStack item = slots[heldItemSlot];
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public void setItemInHand(ItemStack item) { slots[heldItemSlot] = item; }
}

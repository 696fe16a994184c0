// Bukkit API stand-in, written for this project.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    private final List<PotionEffect> effects = new ArrayList<>();

    public LivingEntity(EntityType type, Location location) { super(type, location); }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (!force && effects.stream().anyMatch(old -> old.getType() == effect.getType())) {
            return false;
        }
        effects.removeIf(old -> old.getType() == effect.getType());
        effects.add(effect);
        return true;
    }

    /**
     * The live list, whose effects never expire; Bukkit returns a separate collection.
     */
    public List<PotionEffect> getActivePotionEffects() { return effects; }
}

// Bukkit API stand-in, written for this project.
package org.bukkit.potion;

public enum PotionEffectType {
    POISON
}

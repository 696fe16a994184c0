// Bukkit API stand-in, written for this project.
package org.bukkit;

public enum Material {
    AIR, SAND, MONSTER_EGG
}

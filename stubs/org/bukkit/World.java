// Bukkit API stand-in, written for this project.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

// Explosions are only recorded: no block is broken.
public class World {

    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Block> blocks = new LinkedHashMap<>();
    private final List<String> explosions = new ArrayList<>();
    private long fullTime;

    public List<Entity> getEntities() { return entities; }

    /**
     * The type is ignored and every spawn gives a Creeper, whereas Bukkit spawns the requested
     * type.
     */
    public Entity spawnEntity(Location location, EntityType type) { return new Creeper(location); }

    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        explosions.add(x + " " + y + " " + z + " power " + power + " fire " + setFire + " breaks blocks " + breakBlocks);
        return true;
    }

    public List<String> getExplosions() { return explosions; }

    public long getFullTime() { return fullTime; }

    public void setFullTime(long time) { fullTime = time; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
    }

    public Collection<Block> getBlocks() { return blocks.values(); }
}

// Bukkit API stand-in, written for this project.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Entity {

    private final EntityType type;
    private final Location location;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
    private String customName;
    private boolean customNameVisible;

    /**
     * Constructing an entity puts it into its world's entity list; in Bukkit, entities come from
     * the world, not from a constructor.
     */
    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
        location.getWorld().getEntities().add(this);
    }

    public EntityType getType() { return type; }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location.clone(); }

    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<>());
        values.removeIf(old -> old.getOwningPlugin() == value.getOwningPlugin());
        values.add(value);
    }

    public List<MetadataValue> getMetadata(String key) { return metadata.getOrDefault(key, new ArrayList<>()); }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    public void remove() { getWorld().getEntities().remove(this); }
}

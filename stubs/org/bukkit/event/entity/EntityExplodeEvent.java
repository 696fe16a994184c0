// Bukkit API stand-in, written for this project.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

/**
 * Has no block list or yield, unlike Bukkit's event.
 */
public class EntityExplodeEvent extends Event {

    private final Entity entity;

    public EntityExplodeEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }

    public EntityType getEntityType() { return entity.getType(); }
}

// Bukkit API stand-in, written for this project.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here; Bukkit's MetadataValue is an interface.
 */
public class MetadataValue {

    private final JavaPlugin owningPlugin;
    private final Object value;

    public MetadataValue(JavaPlugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
        this.value = value;
    }

    public JavaPlugin getOwningPlugin() { return owningPlugin; }

    public String asString() { return value == null ? "" : value.toString(); }
}

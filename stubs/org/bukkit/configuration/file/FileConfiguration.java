// Bukkit API stand-in, written for this project.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Kept by dotted path, such as creepers.toxic.name.
public class FileConfiguration {

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public FileConfiguration(Object values, Object defaults) {
        flatten("", values, this.values);
        flatten("", defaults, this.defaults);
    }

    public FileConfiguration options() { return this; }

    public FileConfiguration copyDefaults(boolean value) {
        if (value) {
            defaults.forEach(values::putIfAbsent);
        }
        return this;
    }

    public String getString(String path) {
        // Defaults are seen only after copyDefaults(true), whereas Bukkit's getString falls back
        // to them anyway.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) {
        Object value = values.get(path);
        return value instanceof List ? (List<String>) value : new ArrayList<>();
    }

    private static void flatten(String path, Object yaml, Map<String, Object> into) {
        if (yaml instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) yaml).entrySet()) {
                flatten(path + entry.getKey() + ".", entry.getValue(), into);
            }
        } else if (yaml != null) {
            into.put(path.substring(0, path.length() - 1), yaml);
        }
    }
}

// Bukkit API stand-in, written for this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    /** The server's part: on a server emptied of plug-ins and players, enables the plug-in that plugin.yml names. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File root) throws ReflectiveOperationException {
        Bukkit.getPluginManager().clearPlugins();
        Bukkit.getOnlinePlayers().clear();
        Map<String, Object> description = new Yaml().load(JavaPluginLoader.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(root, "plugins/" + description.get("name"));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            plugin.commands.put(name, new Command());
        }
        Bukkit.getPluginManager().enablePlugin(plugin);
        return plugin;
    }
}

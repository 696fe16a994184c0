// Bukkit API stand-in, written for this project.
// The server's part: it starts a new server and loads and enables the plug-in that plugin.yml names.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File root) throws ReflectiveOperationException {
        Server server = new Server();
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(JavaPluginLoader.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(root, "plugins/" + description.get("name"));
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        for (String name : commands.keySet()) {
            Command command = new Command();
            plugin.commands.put(name, command);
            server.commands.put(name, command);
        }
        plugin.onEnable();
        return plugin;
    }
}

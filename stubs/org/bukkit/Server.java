// Bukkit API stand-in, written for this project.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

    public final PluginManager pluginManager = new PluginManager();
    public final List<Player> players = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();
}

// Bukkit API stand-in, written for this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * onCommand stays abstract here, while Bukkit's JavaPlugin supplies one that returns false.
 */
public abstract class JavaPlugin implements CommandExecutor {

    File dataFolder;
    final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() { }

    public void onDisable() { }

    public Command getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            Yaml yaml = new Yaml();
            try (InputStream saved = file.exists() ? new FileInputStream(file) : null) {
                config = new FileConfiguration(saved == null ? null : yaml.load(saved), yaml.load(getClass().getResourceAsStream("/config.yml")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try {
            if (!file.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Bukkit API stand-in, written for this project.
package org.bukkit.command;

import java.util.List;

public interface CommandSender {

    String getName();

    boolean hasPermission(String name);

    void sendMessage(String message);

    List<String> getMessages();
}

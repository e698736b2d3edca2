// Stand-in for Bukkit's Player: an entity that types commands and reads messages.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
}

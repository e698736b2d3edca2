// Stand-in for Bukkit's Server: the scheduler, the plug-in manager and the worlds.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	World getWorld(String name);
}

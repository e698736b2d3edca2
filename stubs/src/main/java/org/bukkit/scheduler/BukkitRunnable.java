// Stand-in for Bukkit's BukkitRunnable: a task that schedules itself and can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = plugin.getServer().getScheduler().schedule(this, delay, period);
		return task;
	}

	public void cancel() {
		task.cancel();
	}
}

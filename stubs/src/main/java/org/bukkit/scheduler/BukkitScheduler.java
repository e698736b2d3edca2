// Stand-in for Bukkit's scheduler: runs the tasks that are due, one server tick at a time.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;
	private long scheduled;

	/**
	 * A delay of 0 runs the task on the next tick, as a delay of 1 does.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0).getTaskId();
	}

	BukkitTask schedule(Runnable task, long delay, long period) {
		BukkitTask scheduledTask = new BukkitTask(task, currentTick + delay, period, ++scheduled);
		tasks.add(scheduledTask);
		return scheduledTask;
	}

	/**
	 * Runs the tasks that are due, by due tick and then in the order they were scheduled. A task
	 * scheduled while the tick runs waits for a later tick; a failing task is reported.
	 */
	public void tick() {
		currentTick++;
		List<BukkitTask> due = new ArrayList<BukkitTask>();
		for (BukkitTask task : tasks) {
			if (task.due <= currentTick) {
				due.add(task);
			}
		}
		due.sort(Comparator.comparingLong((BukkitTask task) -> task.due).thenComparingLong(task -> task.order));
		for (BukkitTask task : due) {
			if (task.cancelled) {
				continue;
			}
			try {
				task.task.run();
			} catch (RuntimeException ex) {
				ex.printStackTrace();
			}
			if (task.period > 0) {
				task.due = currentTick + task.period;
			} else {
				tasks.remove(task);
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}

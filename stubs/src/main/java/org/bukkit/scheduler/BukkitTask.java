// Stand-in for Bukkit's BukkitTask: a task waiting in the scheduler for its tick.
package org.bukkit.scheduler;

public class BukkitTask {
	final Runnable task;
	final long order;
	final long period;
	long due;
	boolean cancelled;

	BukkitTask(Runnable task, long due, long period, long order) {
		this.task = task;
		this.due = due;
		this.period = period;
		this.order = order;
	}

	public int getTaskId() {
		return (int) order;
	}

	public void cancel() {
		cancelled = true;
	}
}

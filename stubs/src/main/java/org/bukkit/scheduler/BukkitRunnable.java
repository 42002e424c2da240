// Stand-in for the Bukkit API: a self-scheduling task.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized boolean isCancelled() {
		return task != null && task.isCancelled();
	}

	public synchronized void cancel() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}

	public synchronized int getTaskId() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		return task.getTaskId();
	}

	private BukkitTask set(BukkitTask t) {
		if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		return task = t;
	}

	public synchronized BukkitTask runTask(Plugin plugin) {
		return set(Bukkit.getScheduler().runTask(plugin, (Runnable) this));
	}

	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
		return set(Bukkit.getScheduler().runTaskLater(plugin, (Runnable) this, delay));
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return set(Bukkit.getScheduler().runTaskTimer(plugin, (Runnable) this, delay, period));
	}

	public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) {
		return set(Bukkit.getScheduler().runTaskAsynchronously(plugin, (Runnable) this));
	}
}

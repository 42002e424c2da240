// Stand-in for the Bukkit API: sync tasks run only when the stand-in server ticks; async tasks get a thread.
package org.bukkit.scheduler;

import java.util.*;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private int ids = 1;
	private long tick;

	/**
	 * There is no check that the plugin is enabled here, unlike Bukkit, which throws
	 * IllegalPluginAccessException for a disabled plugin.
	 */
	private synchronized BukkitTask add(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(ids++, plugin, task, tick + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1).getTaskId();
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, Math.max(1, period)).getTaskId();
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, -1);
	}

	public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		// The task is never added to tasks, so cancelTask and cancelTasks cannot reach it, unlike
		// Bukkit, where async tasks can be cancelled too.
		BukkitTask t = new BukkitTask(ids++, plugin, task, tick, -1);
		Thread thread = new Thread(() -> run(t), "Async task " + t.getTaskId());
		thread.setDaemon(true);
		thread.start();
		return t;
	}

	public void cancelTask(int taskId) {
		for (BukkitTask t : snapshot()) if (t.getTaskId() == taskId) t.cancel();
	}

	public void cancelTasks(Plugin plugin) {
		for (BukkitTask t : snapshot()) if (t.getOwner() == plugin) t.cancel();
	}

	private synchronized List<BukkitTask> snapshot() {
		tasks.removeIf(BukkitTask::isCancelled);
		return new ArrayList<>(tasks);
	}

	private static void run(BukkitTask t) {
		if (t.cancelled) return;
		try {
			t.task.run();
		} catch (Throwable e) {
			Bukkit.getLogger().log(Level.WARNING, "Task #" + t.getTaskId() + " for " + t.getOwner().getName() + " generated an exception", e);
		}
	}

	/** Stand-in only: advances one tick and runs the sync tasks due, in order of due tick then id. */
	public void mainThreadHeartbeat() {
		long now;
		synchronized (this) {
			now = ++tick;
		}
		List<BukkitTask> due = new ArrayList<>();
		for (BukkitTask t : snapshot()) if (t.next <= now) due.add(t);
		due.sort(Comparator.comparingLong((BukkitTask t) -> t.next).thenComparingInt(BukkitTask::getTaskId));
		for (BukkitTask t : due) {
			run(t);
			synchronized (this) {
				if (t.period > 0) t.next = now + t.period;
				else tasks.remove(t);
			}
		}
	}
}

// Stand-in for Bukkit's scheduler: tasks run on game ticks (20 a second); a period of 0 runs every tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<long[]> _times = new ArrayList<long[]>();
	private final List<Runnable> _tasks = new ArrayList<Runnable>();
	private long _tick;

	/** Runs once, delay ticks from now. Returns the task's id. */
	public int runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		// Bukkit's runTaskLater gives a BukkitTask, not an int id.
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		_tasks.add(task);
		_times.add(new long[] { _tick + Math.max(delay, 1), period });
		return _tasks.size() - 1;
	}

	public void cancelTask(int id) {
		_times.set(id, null);
	}

	/** One game tick: each task that is due runs. */
	public void tick() {
		_tick++;
		for (int id = 0; id < _tasks.size(); id++) {
			long[] time = _times.get(id);
			if (time == null || time[0] > _tick)
				continue;
			time[0] += Math.max(time[1], 1);
			if (time[1] < 0)
				cancelTask(id);
			try {
				_tasks.get(id).run();
			} catch (RuntimeException e) {
				Bukkit.getServer().report("Task " + id + " failed", e);
			}
		}
	}
}

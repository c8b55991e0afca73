package midano.unleashthekraken.tasks;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

import midano.unleashthekraken.Kraken;
import midano.unleashthekraken.KrakenManager;
import midano.unleashthekraken.UnleashTheKraken;
import midano.unleashthekraken.config.GlobalConfig;

/**
 * Runs the Kraken AI and keeps the manager's list clean, on the GlobalConfig times in seconds.
 * Each task walks a copy of the list, since killKraken removes from the manager's own list.
 */
public class KrakenTaskManager {
	private List<Integer> _tasks = new ArrayList<Integer>();

	/**
	 * The intervals are read once here, so later GlobalConfig changes take effect only after Stop
	 * and Start.
	 */
	public void Start() {
		final KrakenManager krakenManager = UnleashTheKraken._instance.getKrakenManager();
		schedule(new Runnable() {
			public void run() {
				// A dead Kraken still gets the AI until the list task removes it.
				for (Kraken k : new ArrayList<Kraken>(krakenManager.getKrakens())) {
					k.acquireTargets();
					k.attackTargets();
				}
			}
		}, GlobalConfig._aiRefreshTime);
		schedule(new Runnable() {
			public void run() {
				for (Kraken k : new ArrayList<Kraken>(krakenManager.getKrakens())) {
					if (k.isDead())
						krakenManager.killKraken(k);
				}
			}
		}, GlobalConfig._listRefreshTime);
		schedule(new Runnable() {
			public void run() {
				for (Kraken k : new ArrayList<Kraken>(krakenManager.getKrakens())) {
					if (!k.evaluateExistance())
						krakenManager.killKraken(k);
				}
			}
		}, GlobalConfig._keepAliveTime);
	}

	/**
	 * 20 ticks are a second, so 0.5 is 10 ticks; a time of 0 runs every tick.
	 */
	private void schedule(Runnable task, double seconds) {
		// The cast truncates: 0.07 gives 1 tick, 0.04 gives 0; the same count is both the first
		// delay and the period.
		long ticks = (long) (20 * seconds);
		_tasks.add(Bukkit.getScheduler().scheduleSyncRepeatingTask(UnleashTheKraken._instance, task, ticks, ticks));
	}

	public void Stop() {
		for (int id : _tasks) {
			Bukkit.getScheduler().cancelTask(id);
		}
		_tasks.clear();
	}
}

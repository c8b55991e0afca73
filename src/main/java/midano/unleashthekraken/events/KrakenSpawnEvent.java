package midano.unleashthekraken.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import midano.unleashthekraken.Kraken;

/**
 * Fired by KrakenManager.createKraken once the new Kraken is in the list. Not cancellable.
 */
public class KrakenSpawnEvent extends Event {

	private Kraken _kraken;

	/**
	 * Bukkit finds an event's listeners through the static getHandlerList, so both methods must
	 * return this one shared list.
	 */
	private static final HandlerList _handlers = new HandlerList();

	public KrakenSpawnEvent(Kraken k) {
		_kraken = k;
	}

	/**
	 * Get the Kraken that was unleashed
	 * @return the new Kraken
	 */
	public Kraken getBoss() {
		return _kraken;
	}

	@Override
	public HandlerList getHandlers() {
		return _handlers;
	}

	public static HandlerList getHandlerList() {
		return _handlers;
	}
}

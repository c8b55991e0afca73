package midano.unleashthekraken.events;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import midano.unleashthekraken.Kraken;

/**
 * Fired by EntityListener before the Kraken's own health is reduced. Cancelling it skips the
 * damage, and setDamage changes the amount applied.
 */
public class KrakenDamageEvent extends Event implements Cancellable {

	private Kraken _kraken;
	private Entity _damager;
	private double _damage;
	private boolean _cancelled;

	/**
	 * Bukkit needs the instance getHandlers and the static getHandlerList to return this same
	 * list.
	 */
	private static final HandlerList _handlers = new HandlerList();

	/**
	 * damager may be null for environmental damage. For projectiles it is the shooter, not the
	 * projectile.
	 */
	public KrakenDamageEvent(Kraken k, Entity damager, double damage) {
		_kraken = k;
		_damager = damager;
		_damage = damage;
	}

	/**
	 * Set the amount of damage this event will cause to the Kraken
	 * @param damage the damage amount to set
	 */
	public void setDamage(double damage) {
		_damage = damage;
	}
	/**
	 * 
	 * @see org.bukkit.event.Cancellable#setCancelled(boolean)
	 */
	@Override
	public void setCancelled(boolean cancelled) {
		_cancelled = cancelled;
	}
	/**
	 * 
	 * @see org.bukkit.event.Cancellable#isCancelled()
	 */
	@Override
	public boolean isCancelled() {
		return _cancelled;
	}

	/**
	 * Get the Kraken involved in this event
	 * @return the Kraken involved
	 */
	public Kraken getBoss() {
		return _kraken;
	}

	/**
	 * Get the Entity responsible for damaging the Kraken
	 * @return the Entity that damaged the Kraken
	 */
	public Entity getDamager() {
		return _damager;
	}

	/**
	 * Get the amount of damage scheduled to be dealt to the Kraken
	 * @return the damage about to be dealt
	 */
	public double getDamage() {
		return _damage;
	}
	/**
	 * Get the handlerlist for this event, allowing Bukkit to directly call our event
	 * @return the HandlerList
	 */
	@Override
	public HandlerList getHandlers() {
		return _handlers;
	}

	/**
	 * Get the HandlerList for this event without having to use an instance of this event
	 * @return the HandlerList
	 */
	public static HandlerList getHandlerList() {
		return _handlers;
	}
}

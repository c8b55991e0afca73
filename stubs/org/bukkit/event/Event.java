// Stand-in for Bukkit's Event. The stand-in PluginManager keeps the handlers itself, so the events of
// the stand-ins share one empty list.
package org.bukkit.event;

public abstract class Event {
	private static final HandlerList _handlers = new HandlerList();

	public HandlerList getHandlers() {
		return _handlers;
	}
}

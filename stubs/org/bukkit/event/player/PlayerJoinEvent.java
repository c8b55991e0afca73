// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, it has no join message.
 */
public class PlayerJoinEvent extends Event {
	private final Player _player;

	public PlayerJoinEvent(Player player) {
		_player = player;
	}

	public Player getPlayer() {
		return _player;
	}
}

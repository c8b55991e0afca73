// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Not cancellable and without a spawn reason, unlike Bukkit's.
 */
public class CreatureSpawnEvent extends Event {
	private final LivingEntity _entity;

	public CreatureSpawnEvent(LivingEntity entity) {
		_entity = entity;
	}

	public LivingEntity getEntity() {
		return _entity;
	}
}

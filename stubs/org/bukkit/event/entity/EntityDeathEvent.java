// Stand-in for Bukkit's EntityDeathEvent: the drops that fall unless a handler clears them.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends Event {
	private final LivingEntity _entity;
	private final List<ItemStack> _drops;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) {
		_entity = entity;
		_drops = drops;
	}

	public LivingEntity getEntity() {
		return _entity;
	}

	public List<ItemStack> getDrops() {
		return _drops;
	}
}

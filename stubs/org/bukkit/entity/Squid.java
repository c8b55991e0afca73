// Stand-in for Bukkit's Squid.
package org.bukkit.entity;

public class Squid extends LivingEntity {
	@Override
	public EntityType getType() {
		return EntityType.SQUID;
	}
}

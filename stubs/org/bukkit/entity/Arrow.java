// Stand-in for Bukkit's Arrow.
package org.bukkit.entity;

public class Arrow extends Projectile {
	@Override
	public EntityType getType() {
		return EntityType.ARROW;
	}
}

// Stand-in for Bukkit's Projectile: an entity with a shooter.
package org.bukkit.entity;

public abstract class Projectile extends Entity {
	private LivingEntity _shooter;

	public LivingEntity getShooter() {
		return _shooter;
	}

	public void setShooter(LivingEntity shooter) {
		_shooter = shooter;
	}
}

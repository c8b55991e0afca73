// Stand-in for Bukkit's Fireball: its direction is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.util.Vector;

public class Fireball extends Projectile {
	@Override
	public EntityType getType() {
		return EntityType.FIREBALL;
	}

	public void setDirection(Vector direction) {
		Bukkit.getServer().log("[" + this + "] direction " + direction);
	}
}

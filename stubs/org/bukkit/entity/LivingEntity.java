// Stand-in for Bukkit's LivingEntity: health and max health; health 0 kills it and fires an EntityDeathEvent,
// whose drops then fall.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public abstract class LivingEntity extends Entity {
	private double _health = 10;
	private double _maxHealth = 10;

	public double getHealth() {
		return _health;
	}

	/**
	 * Any value is accepted here, while the server throws IllegalArgumentException for health
	 * below 0 or above the max health.
	 */
	public void setHealth(double health) {
		_health = health;
		if (health <= 0 && !isDead()) {
			setDead();
			List<ItemStack> drops = new ArrayList<ItemStack>();
			if (this instanceof Squid)
				drops.add(new ItemStack(351, 1, (short) 0));
			Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, drops));
			for (ItemStack item : drops)
				getWorld().dropItemNaturally(getLocation(), item);
		}
	}

	public double getMaxHealth() {
		return _maxHealth;
	}

	public void setMaxHealth(double health) {
		_maxHealth = health;
	}

	/**
	 * No EntityDamageEvent is fired here, unlike on the server; health just drops, floored at 0.
	 */
	public void damage(double amount) {
		Bukkit.getServer().log("[" + this + "] hurt " + amount);
		setHealth(Math.max(0, _health - amount));
	}

	public boolean addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().log("[" + this + "] potion " + effect);
		return true;
	}

	/** Launches towards the south (yaw 0), where a stand-in entity faces. */
	public <T extends Projectile> T launchProjectile(Class<T> type) {
		T projectile = getWorld().spawn(getLocation(), type);
		projectile.setShooter(this);
		Bukkit.getServer().log("[" + this + "] launches " + projectile);
		projectile.setVelocity(new org.bukkit.util.Vector(0, 0, 1));
		return projectile;
	}
}

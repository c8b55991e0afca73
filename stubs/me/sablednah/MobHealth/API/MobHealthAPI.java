// Stand-in for MobHealth's API: the bar it would show a player is printed.
package me.sablednah.MobHealth.API;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;

public class MobHealthAPI {
	public void showBar(LivingEntity entity) {
		Bukkit.getServer().log("[MobHealth] " + entity + " " + getMobHealth(entity) + "/" + entity.getMaxHealth());
	}

	public double getMobHealth(LivingEntity entity) {
		return entity.getHealth();
	}
}

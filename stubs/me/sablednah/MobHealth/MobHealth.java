// Stand-in for the MobHealth plug-in: hands out its API.
package me.sablednah.MobHealth;

import org.bukkit.plugin.java.JavaPlugin;

import me.sablednah.MobHealth.API.MobHealthAPI;

public class MobHealth extends JavaPlugin {
	public MobHealthAPI getAPI(JavaPlugin plugin) {
		return new MobHealthAPI();
	}
}

package midano.unleashthekraken.listeners;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import midano.unleashthekraken.UnleashTheKraken;
import midano.unleashthekraken.config.GlobalConfig;

/**
 * Registers itself with Bukkit in the constructor, as EntityListener does.
 */
public class PlayerListener implements Listener {

	/**
	 * Each new PlayerListener registers itself again, so a second instance would run the check
	 * twice per join.
	 */
	public PlayerListener() {
		Bukkit.getServer().getPluginManager().registerEvents(this, UnleashTheKraken._instance);
	}

	/**
	 * Spout is looked up again at each join, so the Kraken's Spout sounds are used once it is enabled.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		GlobalConfig.checkForSpout();
	}
}

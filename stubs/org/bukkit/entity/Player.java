// Stand-in for Bukkit's Player: messages and sounds a player gets are printed as "[NAME] ...".
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String _name;
	private final GameMode _gameMode;
	private final PlayerInventory _inventory = new PlayerInventory();

	public Player(String name, GameMode gameMode) {
		_name = name;
		_gameMode = gameMode;
		setMaxHealth(20);
		setHealth(20);
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public String getName() {
		return _name;
	}

	public GameMode getGameMode() {
		return _gameMode;
	}

	public PlayerInventory getInventory() {
		return _inventory;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().log("[" + _name + "] " + message);
	}

	/**
	 * Location, volume and pitch are ignored here, while the server plays the sound at loc with
	 * them.
	 */
	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		Bukkit.getServer().log("[" + _name + "] hears " + sound);
	}

	@Override
	public String toString() {
		return _name;
	}
}

// Stand-in for Spout's sound manager: a sound played to a player is printed.
package org.getspout.spoutapi.sound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SoundManager {
	public void playSoundEffect(SpoutPlayer target, SoundEffect effect, Location location, int distance, int volume) {
		Bukkit.getServer().log("[Spout] " + target.getName() + " hears " + effect + " from " + location);
	}
}

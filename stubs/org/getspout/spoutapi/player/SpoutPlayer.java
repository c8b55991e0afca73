// Stand-in for Spout's SpoutPlayer: with Spout on, every player that joins is one.
package org.getspout.spoutapi.player;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class SpoutPlayer extends Player {
	public SpoutPlayer(String name, GameMode gameMode) {
		super(name, gameMode);
	}
}

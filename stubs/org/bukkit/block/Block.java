// Stand-in for Bukkit's Block: a place in the world whose material the world keeps.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World _world;
	private final int _x, _y, _z;

	public Block(World world, int x, int y, int z) {
		_world = world;
		_x = x;
		_y = y;
		_z = z;
	}

	public Material getType() {
		return _world.getType(_x, _y, _z);
	}

	public void setType(Material type) {
		_world.setType(_x, _y, _z, type);
	}

	public Location getLocation() {
		return new Location(_world, _x, _y, _z);
	}

	@Override
	public boolean equals(Object o) {
		// Ignores world; Bukkit's compares it too.
		return o instanceof Block && getLocation().toString().equals(((Block) o).getLocation().toString());
	}
}

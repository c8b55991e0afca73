// Stand-in for Bukkit's Location: a point in a world, with the arithmetic the plug-in uses.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World _world;
	private double _x, _y, _z;

	public Location(World world, double x, double y, double z) {
		_world = world;
		_x = x;
		_y = y;
		_z = z;
	}

	public World getWorld() {
		return _world;
	}

	public double getX() {
		return _x;
	}

	public double getY() {
		return _y;
	}

	public double getZ() {
		return _z;
	}

	public int getBlockX() {
		return (int) Math.floor(_x);
	}

	public int getBlockY() {
		return (int) Math.floor(_y);
	}

	public int getBlockZ() {
		return (int) Math.floor(_z);
	}

	public Block getBlock() {
		return _world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	public Vector toVector() {
		return new Vector(_x, _y, _z);
	}

	@Override
	public Location clone() {
		return new Location(_world, _x, _y, _z);
	}

	/** Subtracts in place and returns this location, as Bukkit's does. */
	public Location subtract(Location other) {
		_x -= other._x;
		_y -= other._y;
		_z -= other._z;
		return this;
	}

	public double distance(Location other) {
		// Worlds unchecked; Bukkit throws across worlds.
		return toVector().subtract(other.toVector()).length();
	}

	@Override
	public String toString() {
		// Bukkit prints Location{world=...} instead.
		return getBlockX() + "," + getBlockY() + "," + getBlockZ();
	}
}

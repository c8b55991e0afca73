// Stand-in for Bukkit's Entity: an id, a place in the one world, ticks lived, a velocity, a custom name and a
// dead flag.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public abstract class Entity {
	private int _id;
	private Location _location;
	private int _ticksLived;
	private boolean _dead;
	private Vector _velocity = new Vector(0, 0, 0);
	private String _customName;

	public abstract EntityType getType();

	public void place(int id, Location loc) {
		_id = id;
		_location = loc.clone();
	}

	public int getEntityId() {
		return _id;
	}

	public World getWorld() {
		return _location.getWorld();
	}

	public Location getLocation() {
		return _location.clone();
	}

	public int getTicksLived() {
		return _ticksLived;
	}

	/** One game tick: a dead entity no longer ages. */
	public void tick() {
		if (!_dead)
			_ticksLived++;
	}

	public boolean isDead() {
		return _dead;
	}

	protected void setDead() {
		_dead = true;
	}

	/** Takes the entity out of the world without killing it: it no longer ticks. */
	public void remove() {
		getWorld().remove(this);
	}

	/** The other entities within x, y and z of this one on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e._location;
			if (e != this && Math.abs(l.getX() - _location.getX()) <= x && Math.abs(l.getY() - _location.getY()) <= y
					&& Math.abs(l.getZ() - _location.getZ()) <= z)
				near.add(e);
		}
		return near;
	}

	public Vector getVelocity() {
		return _velocity;
	}

	public void setVelocity(Vector velocity) {
		_velocity = velocity;
		Bukkit.getServer().log("[" + this + "] velocity " + velocity);
	}

	public String getCustomName() {
		return _customName;
	}

	public void setCustomName(String name) {
		_customName = name;
	}

	/**
	 * Does nothing here; in Bukkit this shows or hides the name tag.
	 */
	public void setCustomNameVisible(boolean visible) {
	}

	@Override
	public String toString() {
		return getType() + "#" + _id;
	}
}

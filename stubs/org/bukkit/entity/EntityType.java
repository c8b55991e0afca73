// Stand-in for Bukkit's EntityType, with the old numeric type ids.
package org.bukkit.entity;

public enum EntityType {
	SQUID(94), PLAYER(-1), ARROW(10), FIREBALL(12);

	private final short _id;

	EntityType(int id) {
		_id = (short) id;
	}

	public short getTypeId() {
		return _id;
	}
}

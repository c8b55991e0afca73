// Stand-in for Bukkit's Material: the blocks of the stand-in world and the armour the plug-in checks, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), WATER(9), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
	CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305),
	IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309),
	DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
	GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316), GOLD_BOOTS(317);

	private final int _id;

	Material(int id) {
		_id = id;
	}

	/** Null for an id that this stand-in does not list. */
	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m._id == id)
				return m;
		return null;
	}
}

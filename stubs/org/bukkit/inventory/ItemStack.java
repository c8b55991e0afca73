// Stand-in for Bukkit's ItemStack: an item id and an amount.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int _typeId;
	private final int _amount;

	/**
	 * The damage value is ignored here; Bukkit keeps it as durability.
	 */
	public ItemStack(int typeId, int amount, short damage) {
		_typeId = typeId;
		_amount = amount;
	}

	public Material getType() {
		return Material.getMaterial(_typeId);
	}

	@Override
	public String toString() {
		return _amount + " of item " + _typeId;
	}
}

// Stand-in for Bukkit's PlayerInventory: the four armour slots, empty (air) until worn.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] _armor = new ItemStack[4];

	public PlayerInventory() {
		java.util.Arrays.fill(_armor, new ItemStack(0, 1, (short) 0));
	}

	public ItemStack[] getArmorContents() {
		return _armor;
	}

	public ItemStack getBoots() {
		return _armor[0];
	}

	public ItemStack getLeggings() {
		return _armor[1];
	}

	public ItemStack getChestplate() {
		return _armor[2];
	}

	public ItemStack getHelmet() {
		return _armor[3];
	}
}

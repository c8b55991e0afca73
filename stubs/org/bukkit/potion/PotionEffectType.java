// Stand-in for Bukkit's PotionEffectType: only the effect the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS
}

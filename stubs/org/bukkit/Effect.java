// Stand-in for Bukkit's Effect: only the effects the plug-in plays.
package org.bukkit;

public enum Effect {
	SMOKE
}

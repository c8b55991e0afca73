// Stand-in for Spout's SoundEffect: only the sounds the plug-in plays.
package org.getspout.spoutapi.sound;

public enum SoundEffect {
	CAVE_LARGE_FEAR, CAVE_MONSTER_ROAR
}

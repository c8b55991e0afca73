// Stand-in for Spout's SpoutManager: hands out the one sound manager.
package org.getspout.spoutapi;

import org.getspout.spoutapi.sound.SoundManager;

public class SpoutManager {
	private static final SoundManager _soundManager = new SoundManager();

	public static SoundManager getSoundManager() {
		return _soundManager;
	}
}

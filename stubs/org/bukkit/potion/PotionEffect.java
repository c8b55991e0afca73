// Stand-in for Bukkit's PotionEffect: a type, a duration in ticks and an amplifier.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType _type;
	private final int _duration, _amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		_type = type;
		_duration = duration;
		_amplifier = amplifier;
	}

	@Override
	public String toString() {
		return _type + " " + _duration + " ticks, amplifier " + _amplifier;
	}
}

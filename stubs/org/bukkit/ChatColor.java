// Stand-in for Bukkit's ChatColor: each colour prints as its section-sign code.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), RED('c'), YELLOW('e'), AQUA('b'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private final char _code;

	ChatColor(char code) {
		_code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + _code;
	}
}

// Stand-in for Bukkit's Command: a named command.
package org.bukkit.command;

public class Command {
	private final String _name;

	public Command(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}
}

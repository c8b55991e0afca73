// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor _executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		_executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// An unset executor gives false here; Bukkit falls back to the plugin itself.
		return _executor != null && _executor.onCommand(sender, this, label, args);
	}
}

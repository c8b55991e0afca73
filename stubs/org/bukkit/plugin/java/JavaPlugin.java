// Stand-in for Bukkit's JavaPlugin: a name, its plugins/<name>/config.yml and the commands that its plugin.yml
// declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private File _dataFolder;
	private final Map<String, PluginCommand> _commands = new HashMap<String, PluginCommand>();
	private FileConfiguration _config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Called by the stand-in server once it has loaded the plug-in. */
	public void init(File dataFolder, Iterable<String> commands) {
		_dataFolder = dataFolder;
		for (String name : commands)
			_commands.put(name, new PluginCommand(name));
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, no defaults are read from a config.yml inside the jar.
		if (_config == null) {
			try {
				_config = new FileConfiguration(new File(_dataFolder, "config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return _config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(_dataFolder, "config.yml"));
		} catch (IOException e) {
			getServer().report("Could not save config.yml", e);
		}
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		return _commands.get(name);
	}
}

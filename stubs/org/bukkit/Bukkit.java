// Stand-in for Bukkit's static entry point: hands out the one stand-in Server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server _server;

	public static void setServer(Server server) {
		// Replaces earlier servers; Bukkit throws.
		_server = server;
	}

	public static Server getServer() {
		return _server;
	}

	public static PluginManager getPluginManager() {
		return _server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return _server.getScheduler();
	}
}

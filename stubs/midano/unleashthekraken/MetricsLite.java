// Stand-in for the MCStats metrics client: its service can't be reached, so start() sends nothing and says so.
package midano.unleashthekraken;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
	private final JavaPlugin _plugin;

	public MetricsLite(JavaPlugin plugin) throws IOException {
		_plugin = plugin;
	}

	public boolean start() {
		_plugin.getServer().log("[MetricsLite] stand-in: no statistics sent");
		return false;
	}
}

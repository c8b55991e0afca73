// Stand-in for Bukkit's PluginManager: the enabled plug-ins by name, and the @EventHandler methods of each
// registered listener, run for every event their parameter type takes.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> _plugins = new HashMap<String, JavaPlugin>();
	private final List<Object[]> _handlers = new ArrayList<Object[]>();

	public void addPlugin(String name, JavaPlugin plugin) {
		_plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return _plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		return _plugins.containsKey(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Public methods only; Bukkit also takes declared non-public ones.
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				m.setAccessible(true);
				_handlers.add(new Object[] { listener, m });
			}
	}

	/** A handler that throws is reported and the others still run, as on the server. */
	public void callEvent(Event event) {
		// Registration order; Bukkit orders handlers by priority.
		for (Object[] h : new ArrayList<Object[]>(_handlers)) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException e) {
					Bukkit.getServer().report("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}

// Stand-in for Bukkit's file configuration: a YAML file read and written with SnakeYAML; dotted paths are
// nested sections, and a key missing from the file answers its default.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's FileConfiguration is abstract and is filled through load(File); this one reads the file
 * in its constructor, and a file that does not exist starts empty.
 */
public class FileConfiguration {
	private final Map<String, Object> _values;
	private final Map<String, Object> _defaults = new LinkedHashMap<String, Object>();
	private boolean _copyDefaults;

	public FileConfiguration(File file) throws IOException {
		Map<String, Object> values = null;
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				values = new Yaml().load(in);
			}
		}
		_values = values != null ? values : new LinkedHashMap<String, Object>();
	}

	public void addDefault(String path, Object value) {
		put(_defaults, path, value);
	}

	/** Bukkit's options() holds this switch; here the configuration is its own options. */
	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		_copyDefaults = copy;
	}

	public void save(File file) throws IOException {
		if (_copyDefaults)
			merge(_values, _defaults);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(_values, out);
		}
	}

	public Object get(String path) {
		Object value = get(_values, path);
		return value != null ? value : get(_defaults, path);
	}

	/** A number that isn't there reads as 0; Java's Number turns 0.5 into the long 0. */
	private Number number(String path) {
		Object value = get(path);
		return value instanceof Number ? (Number) value : 0;
	}

	public long getLong(String path) {
		return number(path).longValue();
	}

	public int getInt(String path) {
		return number(path).intValue();
	}

	public double getDouble(String path) {
		return number(path).doubleValue();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		// Every list item is turned into a string here, even a nested map, a list or null, while
		// Bukkit's getStringList keeps only strings and primitive wrappers.
		if (value instanceof List)
			for (Object o : (List<?>) value)
				list.add(String.valueOf(o));
		return list;
	}

	@SuppressWarnings("unchecked")
	private static Object get(Map<String, Object> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map))
				return null;
			node = ((Map<String, Object>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(root.get(keys[i]) instanceof Map))
				root.put(keys[i], new LinkedHashMap<String, Object>());
			root = (Map<String, Object>) root.get(keys[i]);
		}
		root.put(keys[keys.length - 1], value);
	}

	/** Writes each default that the file lacks, keeping the values already there. */
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> values, Map<String, Object> defaults) {
		for (Map.Entry<String, Object> d : defaults.entrySet()) {
			Object value = values.get(d.getKey());
			if (value == null)
				values.put(d.getKey(), d.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : d.getValue());
			if (d.getValue() instanceof Map && values.get(d.getKey()) instanceof Map)
				merge((Map<String, Object>) values.get(d.getKey()), (Map<String, Object>) d.getValue());
		}
	}
}

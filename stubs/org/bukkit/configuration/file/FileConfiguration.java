// Bukkit API stand-in
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration implements ConfigurationSection {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return new FileConfiguration((Map<String, Object>) values.get(path));
	}

	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public int getInt(String path) {
		// Bukkit returns 0 for a missing or non-integer value; this cast throws instead.
		return (Integer) values.get(path);
	}
}

// Bukkit API stand-in
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	Server server;
	File dataFolder;

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) {
				dataFolder.mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		try {
			// Reparses the file on each call, where Bukkit caches the loaded config and merges the
			// jar's defaults.
			return new FileConfiguration(new Yaml().load(new String(Files.readAllBytes(new File(dataFolder, "config.yml").toPath()))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

/*
 * Enables the plugin: writes the default config if absent, maps each name under enchantments to
 * its configured number, and registers an EnchantListener with that map and the quote, author,
 * adminmessage and transparent settings.
 */
package com.calvedor.enchantHandicap;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.java.JavaPlugin;

public class EnchantHandicap extends JavaPlugin {
	
	@Override
	public void onEnable() {
		// Copies the bundled config.yml only when none exists, so an edited config is kept.
		saveDefaultConfig();
		Map<Enchantment, Integer> allowedEnchants = new HashMap<Enchantment, Integer>();
		ConfigurationSection enchantments = getConfig().getConfigurationSection("enchantments");
		for (String name : enchantments.getKeys(false)) {
			allowedEnchants.put(Enchantment.getByName(name), enchantments.getInt(name));
		}
		getServer().getPluginManager().registerEvents(new EnchantListener(allowedEnchants, getConfig().getString("quote"),
				getConfig().getString("author"), getConfig().getString("adminmessage"), getConfig().getString("transparent")), this);
	}
}

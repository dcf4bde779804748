// Stand-in Minecraft server: loads the plug-in from plugin.yml and fires events.
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Ignores the plugin argument, unlike Bukkit, which registers listeners per plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public static EnchantItemEvent enchant(File serverFolder, Player player, String... args) throws Exception {
		StandInServer server = new StandInServer();
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(serverFolder, "plugins/" + description.get("name"));
		plugin.onEnable();
		Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=");
			enchants.put(Enchantment.getByName(pair[0]), Integer.parseInt(pair[1]));
		}
		EnchantItemEvent event = new EnchantItemEvent(player, new ItemStack(Material.valueOf(args[0])), enchants);
		for (Listener listener : server.listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// No priority order or ignoreCancelled check: every matching handler runs, even
				// after cancellation.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	public static void main(String[] args) throws Exception {
		EnchantItemEvent event = enchant(new File("target/server"), new StandInPlayer(), args);
		System.out.println(event.isCancelled() ? "Enchanting cancelled" : "Enchantments left: " + event.getEnchantsToAdd());
	}

	public static class StandInPlayer implements Player {
		public final List<String> messages = new ArrayList<String>();

		public String getDisplayName() {
			return "Steve";
		}

		public int getLevel() {
			return 30;
		}

		public void sendMessage(String message) {
			System.out.println(message);
			messages.add(message);
		}
	}
}

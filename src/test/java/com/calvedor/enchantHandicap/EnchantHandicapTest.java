/*
 * Tests the plugin end to end: each enchant call enables a new plugin in a temporary server
 * folder, fires one enchanting event for a diamond sword and returns what remains.
 */
package com.calvedor.enchantHandicap;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.plugin.java.StandInServer.StandInPlayer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnchantHandicapTest {
	
	@Rule
	public TemporaryFolder serverFolder = new TemporaryFolder();
	/**
	 * One player per test instance, so its messages gather across every enchant call within a
	 * test.
	 */
	StandInPlayer player = new StandInPlayer();
	
	private Map<Enchantment, Integer> enchant(String enchantment) throws Exception {
		EnchantItemEvent event = StandInServer.enchant(serverFolder.getRoot(), player, "DIAMOND_SWORD", enchantment);
		// Null marks a cancelled event; otherwise the map the listeners left is returned.
		return event.isCancelled() ? null : event.getEnchantsToAdd();
	}
	
	@Test
	public void startCapsLevelWithShippedConfig() throws Exception {
		// No config is written here, so saveDefaultConfig copies the bundled one, and the asked
		// level 7 comes back as 5.
		assertEquals(singletonMap(Enchantment.DAMAGE_ALL, 5), enchant("DAMAGE_ALL=7"));
		assertEquals(5, player.messages.size());
	}
	
	@Test
	public void configuredRules() throws Exception {
		// Written before any enchant call, so saveDefaultConfig finds the file and leaves it
		// alone.
		Files.write(serverFolder.newFolder("plugins", "enchantHandicap").toPath().resolve("config.yml"),
				"enchantments:\n  DAMAGE_ALL: 0\n  THORNS: 4\ntransparent: true".getBytes());
		assertNull(enchant("DAMAGE_ALL=1"));
		assertTrue(enchant("KNOCKBACK=1").isEmpty());
		assertEquals(singletonMap(Enchantment.THORNS, 3), enchant("THORNS=3"));
		assertTrue(player.messages.isEmpty());
	}
}

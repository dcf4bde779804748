// Bukkit API stand-in
package org.bukkit.event.enchantment;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's event also holds the view, block, level cost and button; this one does not.
 */
public class EnchantItemEvent {
	private Player enchanter;
	private ItemStack item;
	private Map<Enchantment, Integer> enchantsToAdd;
	private boolean cancelled;

	public EnchantItemEvent(Player enchanter, ItemStack item, Map<Enchantment, Integer> enchantsToAdd) {
		this.enchanter = enchanter;
		this.item = item;
		this.enchantsToAdd = enchantsToAdd;
	}

	public Player getEnchanter() {
		return enchanter;
	}

	public ItemStack getItem() {
		return item;
	}

	public Map<Enchantment, Integer> getEnchantsToAdd() {
		return enchantsToAdd;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

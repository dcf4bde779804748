/*
 * Limits the enchantments a player gets from an enchanting table to a configured table of maximum
 * levels. The handler walks each enchantment the event would add and finds its entry in the
 * allowed map by comparing the text of the map entries. It builds a replacement map with the level
 * each one may keep, using returnEnchantment to turn the matched text back into an Enchantment.
 * The event's own map is then overwritten with that result, so any enchantment missing from the
 * allowed map is dropped. When a level was lowered or refused, the player gets the configured
 * quote, author and admin message, but only when the transparent setting reads false.
 */
package com.calvedor.enchantHandicap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

@SuppressWarnings("deprecation")
public class EnchantListener implements Listener {
	
	/**
	 * Maximum level per enchantment; a limit of 0 refuses that enchantment and cancels the whole
	 * enchant.
	 */
	Map<Enchantment, Integer> allowedEnchants = new HashMap<Enchantment, Integer>();
	private String quote;
	private String author;
	private String adminmessage;
	/**
	 * Only the text "false", in any letter case, lets printMessageToPlayer send its chat lines.
	 */
	private String transparent;
	
	public EnchantListener(Map<Enchantment, Integer> allowedEnchants, String quote, 
			String author, String adminmessage, String transparent) {
		this.quote = quote;
		this.author = author;
		this.adminmessage = adminmessage;
		this.allowedEnchants = allowedEnchants;
		this.transparent = transparent;
	}
	
	@EventHandler
	public void onEnchantItemEvent(EnchantItemEvent event) {
		boolean foundBannedEnchant = false;
		Map<Enchantment, Integer> itemEnchants = event.getEnchantsToAdd();
		// Collects what passes the check; an enchantment with no entry in allowedEnchants is never
		// put here and so is lost when the event map is overwritten.
		Map<Enchantment, Integer> itemEnchantsReturn = new HashMap<Enchantment, Integer>();
		Player player = event.getEnchanter();
		
		
		// Console trace of each attempt, giving the player, the item type and the experience
		// level.
		System.out.println(" ");
		System.out.println("enchantHandicap - EnchantItemEvent");
		System.out.println(player.getDisplayName() + " is attempting to enchant a " + event.getItem().getType());
		System.out.println("Level: " + event.getEnchanter().getLevel());
		System.out.println(" ");
		
		int itemEnchantLevel;
		Set set = itemEnchants.entrySet();
		Iterator i = set.iterator();
		
		while(i.hasNext())
		{
			// Entry string ends in "=<level>"; the level follows the last "="
			String itemSingleEnchant = i.next().toString();
			itemEnchantLevel = Integer.parseInt(itemSingleEnchant.substring(itemSingleEnchant.lastIndexOf('=') + 1));
			// Cutting at the last "=" drops the "=<level>" suffix and leaves the key text
			// to compare by name.
			String itemEnchantName = itemSingleEnchant.substring(0, itemSingleEnchant.lastIndexOf('='));
			
			int allowedEnchantLevel;
			Set set2 = allowedEnchants.entrySet();
			Iterator i2 = set2.iterator();
			
			while(i2.hasNext())
			{
				String allowedSingleEnchant = i2.next().toString();
				allowedEnchantLevel = Integer.parseInt(allowedSingleEnchant.substring(allowedSingleEnchant.lastIndexOf('=') + 1));
				String allowedEnchantName = allowedSingleEnchant.substring(0, allowedSingleEnchant.lastIndexOf('='));
				if (itemEnchantName.equals(allowedEnchantName)){
					// Removal goes through the outer iterator, because removing from the map
					// directly during iteration would throw ConcurrentModificationException; a
					// kept entry is rebuilt in itemEnchantsReturn.
					i.remove();
					// Example with a limit of 3: a level-5 request is kept at 3 and flagged; a
					// level-2 request is kept at 2 and not flagged.
					if(itemEnchantLevel > allowedEnchantLevel){
						foundBannedEnchant = true;
						if(allowedEnchantLevel > 0){
							itemEnchantsReturn.put(returnEnchantment(allowedEnchantName), allowedEnchantLevel);
							
						} else {
							// With a limit of 0, the enchant is cancelled outright and nothing is
							// kept for this entry.
							event.setCancelled(true);
						}

					} else {
						itemEnchantsReturn.put(returnEnchantment(itemEnchantName), itemEnchantLevel);
					}
					
				} 
			}
		}
		// The result reaches the table only by editing, in place, the map that getEnchantsToAdd
		// returned.
		itemEnchants.clear();
		itemEnchants.putAll(itemEnchantsReturn);
		
		if(foundBannedEnchant){
			printMessageToPlayer(player);
		}	
	}

	private void printMessageToPlayer(Player player) {
		// With transparent set to anything but "false", a lowered level still applies, only
		// silently.
		if(transparent.toLowerCase().equals("false")){
			player.sendMessage(" ");
			player.sendMessage(ChatColor.GOLD + "\"" + quote + "\"");
			player.sendMessage(ChatColor.GOLD + author);
			player.sendMessage("");
			player.sendMessage(ChatColor.RED + adminmessage);
		}
	}
	
	private Enchantment returnEnchantment(String allowedEnchantName) {
		// Name looks like "Enchantment[id, NAME]"; pull out NAME
		String [] token = allowedEnchantName.split(" ");
		// For "Enchantment[id, DAMAGE_ALL]", the split on spaces leaves "DAMAGE_ALL]" as the
		// second token, and the split on "]" leaves "DAMAGE_ALL".
		token = token[1].split("]");
		String theEnchant = token[0];
		
		// Each listed name returns its matching constant directly.
		if(theEnchant.equals("ARROW_DAMAGE")){
			return Enchantment.ARROW_DAMAGE;
		}
		
		if(theEnchant.equals("ARROW_FIRE")){
			return Enchantment.ARROW_FIRE;
		}
		
		if(theEnchant.equals("ARROW_INFINITE")){
			return Enchantment.ARROW_INFINITE;
		}
		
		if(theEnchant.equals("ARROW_KNOCKBACK")){
			return Enchantment.ARROW_KNOCKBACK;
		}
		
		if(theEnchant.equals("DAMAGE_ALL")){
			return Enchantment.DAMAGE_ALL;
		}
		
		if(theEnchant.equals("DAMAGE_ARTHROPODS")){
			return Enchantment.DAMAGE_ARTHROPODS;
		}
		
		if(theEnchant.equals("DAMAGE_UNDEAD")){
			return Enchantment.DAMAGE_UNDEAD;
		}
		
		if(theEnchant.equals("DIG_SPEED")){
			return Enchantment.DIG_SPEED;
		}
		
		if(theEnchant.equals("DURABILITY")){
			return Enchantment.DURABILITY;
		}
		
		if(theEnchant.equals("FIRE_ASPECT")){
			return Enchantment.FIRE_ASPECT;
		}
		
		if(theEnchant.equals("KNOCKBACK")){
			return Enchantment.KNOCKBACK;
		}
		
		if(theEnchant.equals("LOOT_BONUS_BLOCKS")){
			return Enchantment.LOOT_BONUS_BLOCKS;
		}
		
		if(theEnchant.equals("LOOT_BONUS_MOBS")){
			return Enchantment.LOOT_BONUS_MOBS;
		}
		
		if(theEnchant.equals("OXYGEN")){
			return Enchantment.OXYGEN;
		}
		
		if(theEnchant.equals("WATER_WORKER")){
			return Enchantment.WATER_WORKER;
		}
		
		if(theEnchant.equals("PROTECTION_ENVIRONMENTAL")){
			return Enchantment.PROTECTION_ENVIRONMENTAL;
		}
		
		if(theEnchant.equals("PROTECTION_FALL")){
			return Enchantment.PROTECTION_FALL;
		}
		
		if(theEnchant.equals("PROTECTION_PROJECTILE")){
			return Enchantment.PROTECTION_PROJECTILE;
		}
		
		if(theEnchant.equals("PROTECTION_FIRE")){
			return Enchantment.PROTECTION_FIRE;
		}
		
		if(theEnchant.equals("SILK_TOUCH")){
			return Enchantment.SILK_TOUCH;
		}
		
		// Any name not matched above is looked up by name.
		return Enchantment.getByName(theEnchant);

	}
}

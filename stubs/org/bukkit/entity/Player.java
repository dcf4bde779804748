// Bukkit API stand-in
package org.bukkit.entity;

public interface Player {
	String getDisplayName();

	int getLevel();

	void sendMessage(String message);
}

// Stand-in of the Bukkit API: a player died; handlers may change or clear the death message.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	private String deathMessage;

	public PlayerDeathEvent(String deathMessage) {
		this.deathMessage = deathMessage;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}

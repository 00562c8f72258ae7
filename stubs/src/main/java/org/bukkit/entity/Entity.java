// Stand-in of the Bukkit API: something in a world, with a location.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}
}

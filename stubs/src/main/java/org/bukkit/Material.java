// Stand-in of the Bukkit API: air and the blocks that the plug-in's config.yml names, by numeric id.
package org.bukkit;

public enum Material {
	AIR(0), WOOL(35), STAINED_CLAY(159);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}

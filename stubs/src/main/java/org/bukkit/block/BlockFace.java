// Stand-in of the Bukkit API: the side of a block, as a step in x, y and z.
package org.bukkit.block;

public enum BlockFace {
	DOWN(0, -1, 0);

	final int modX, modY, modZ;

	BlockFace(int modX, int modY, int modZ) {
		this.modX = modX;
		this.modY = modY;
		this.modZ = modZ;
	}
}

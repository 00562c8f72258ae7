// Stand-in of the Bukkit API: the sixteen chat colours, in the order of their codes 0-9 and a-f.
package org.bukkit;

public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
	DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

	public static ChatColor getByChar(String code) {
		int index = Character.digit(code.charAt(0), 16);
		return index < 0 ? null : values()[index];
	}

	@Override
	public String toString() {
		return "\u00a7" + Integer.toHexString(ordinal());
	}
}

// Stand-in of the Bukkit API: a plug-in that the server enables and disables, with its config.yml.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	void onEnable();

	void onDisable();

	void saveDefaultConfig();

	FileConfiguration getConfig();

	void saveConfig();
}

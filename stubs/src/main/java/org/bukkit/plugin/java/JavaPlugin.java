// Stand-in of the Bukkit API: a plug-in whose config.yml lives in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File configFile;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public void init(File dataFolder) {
		configFile = new File(dataFolder, "config.yml");
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	/** Copies the plug-in's own config.yml into its data folder, unless one is there. */
	@Override
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	@Override
	public void saveConfig() {
		getConfig().save(configFile);
	}
}

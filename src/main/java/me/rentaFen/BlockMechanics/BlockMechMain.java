/*
 * Plugin entry point that loads the config file and registers one listener per block effect with
 * the server's event system. onEnable publishes this instance and the server logger through static
 * fields before it builds any listener. The order matters because every listener reads its
 * settings from BlockMechMain.plugin's config in its field initializers, and building one earlier
 * would dereference a null plugin. onDisable clears both statics, so nothing may use them once the
 * plugin is unloaded.
 */
package me.rentaFen.BlockMechanics;

import java.util.logging.Level;
import java.util.logging.Logger;

import me.rentaFen.BlockMechanics.Listeners.BlockTouch_BLINDNESS;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_DEATH;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_FALL;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_FIRE_RESISTANCE;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_HASTE;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_HP_BOOST;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_HUNGER;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_INVISIBILITY;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_JUMPBOOST;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_MININGFATIGUE;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_NAUSEA;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_NIGHT_VISION;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_REGEN;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_RESISTANCE;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_SLOWNESS;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_SPEED;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_STRENGTH;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_WATER_BREATHING;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_WEAKNESS;
import me.rentaFen.BlockMechanics.Listeners.BlockTouch_WITHER;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockMechMain extends JavaPlugin implements Listener{
	/**
	 * Shared with the listeners, which read their configuration through it; it is null before
	 * onEnable runs and after onDisable.
	 */
	public static Plugin plugin;
	/**
	 * This is the server-wide logger, not one owned by the plugin, and the fall listener logs
	 * every damage event through it at FINE.
	 */
	public static Logger logger;

	@Override
	public void onEnable() {
		//Configuration Init
		plugin = this;
		logger = Bukkit.getServer().getLogger();
		// Writes the bundled default config.yml to the data folder only when no file exists there,
		// so an edited file is kept; getConfig then loads it and saveConfig writes the loaded
		// values back.
		plugin.saveDefaultConfig();
		plugin.getConfig();
		plugin.saveConfig();

		//Module Init
		logger.log(Level.FINE, "Block Mechanics Loading...");

		// Each listener copies its settings into fields when it is constructed here, so config
		// edits take effect only when the plugin is enabled again and these objects are rebuilt.
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_DEATH(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_FALL(), plugin);

		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_SPEED(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_SLOWNESS(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_JUMPBOOST(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_HASTE(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_MININGFATIGUE(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_NAUSEA(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_RESISTANCE(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_FIRE_RESISTANCE(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_WATER_BREATHING(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_STRENGTH(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_WEAKNESS(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_HUNGER(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_WITHER(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_NIGHT_VISION(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_BLINDNESS(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_INVISIBILITY(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_SLOWNESS(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_HP_BOOST(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new BlockTouch_REGEN(), plugin);

		//Finish Loading.
		logger.log(Level.FINE, "Block Mechanics Loading Complete!");
	}

	@Override
	public void onDisable() {
		//Clear static references on unload.
		plugin = null;
		logger = null;
	}
}

/*
 * Grants HEALTH_BOOST to a player moving onto a configured block, with settings from the
 * healthboostblock config section copied into fields once, at construction during onEnable.
 */
package me.rentaFen.BlockMechanics.Listeners;

import me.rentaFen.BlockMechanics.BlockMechMain;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BlockTouch_HP_BOOST implements Listener{
	/**
	 * These initializers dereference BlockMechMain.plugin, so onEnable must set it before the
	 * listener is created.
	 */
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.healthboostblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.healthboostblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.healthboostblock.data-value");
	private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.healthboostblock.amplifier");
	/**
	 * Seconds to ticks: a configured 60 gives 1200.
	 */
	private int duration = (BlockMechMain.plugin.getConfig().getInt("settings.healthboostblock.duration")*20);
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.healthboostblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		// Made on every move event just to compare material and data; the byte cast wraps, so 255
		// becomes -1.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		// Picks the block beneath the destination location.
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		assert(event.getPlayer() != null);
		// This requires enabled, alive, not in creative unless ignore-gamemode, and the block
		// underfoot matching both data and type.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			// Reapplied on each matching move event, and the false flags hide particles and mark
			// the effect as not ambient.
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, duration, amplifier, false, false));
		}
	}
}

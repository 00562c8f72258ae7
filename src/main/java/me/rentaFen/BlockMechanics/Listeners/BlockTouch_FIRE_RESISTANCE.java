/*
 * Applies fire resistance when a player moves onto a configured block, taking every value from the
 * fireresistanceblock config section and reading it into fields when onEnable creates the
 * instance.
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

public class BlockTouch_FIRE_RESISTANCE implements Listener{
	/**
	 * Field initializers read BlockMechMain.plugin, so onEnable must set it before this class is
	 * constructed.
	 */
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.fireresistanceblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.fireresistanceblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.fireresistanceblock.data-value");
	private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.fireresistanceblock.amplifier");
	/**
	 * Seconds converted to ticks at 20 per second: a configured 30 becomes 600.
	 */
	private int duration = BlockMechMain.plugin.getConfig().getInt("settings.fireresistanceblock.duration")*20;
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.fireresistanceblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		// The data byte cast wraps, so a configured 140 is compared as -116.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		// This is the block under the location the player is moving to, not the one they leave.
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		assert (event.getPlayer() != null);
		// This needs enabled, alive, not in creative unless ignore-gamemode, and a matching data
		// value and type on the block underfoot. Each move event over the block adds the effect
		// again.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			// Amplifier 0 gives level I, and the two false flags mark the effect as not ambient
			// and hide its particles.
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, duration, amplifier, false, false));
		}
	}
}

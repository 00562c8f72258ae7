/*
 * Gives FAST_DIGGING, the mining speed effect, to a player moving onto a configured block, using
 * the mininghasteblock config section read once when onEnable constructs this listener.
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

public class BlockTouch_HASTE implements Listener{
	/**
	 * Every initializer reads BlockMechMain.plugin, which must already be set by onEnable.
	 */
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.mininghasteblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.mininghasteblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.mininghasteblock.data-value");
	private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.mininghasteblock.amplifier");
	/**
	 * Seconds to ticks at 20 per second, so a configured 15 lasts 300 ticks.
	 */
	private int duration = (BlockMechMain.plugin.getConfig().getInt("settings.mininghasteblock.duration")*20);
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.mininghasteblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		// Rebuilt for each move event; the byte cast means data values of 128 and above wrap to
		// negatives.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		// The block below the destination of the move.
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		assert (event.getPlayer() != null);
		// The effect applies only when enabled, alive, not in creative unless ignore-gamemode, and
		// the block below matches both data and type.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			// Applied again on each matching move event, with particles hidden and the ambient
			// flag off.
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, duration, amplifier, false, false));
		}
	}
}

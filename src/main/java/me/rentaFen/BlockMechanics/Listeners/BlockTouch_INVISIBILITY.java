/*
 * Makes a player invisible when they move onto a configured block, taking settings from the
 * invisabilityblock config section, which are read once when onEnable builds this listener.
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

public class BlockTouch_INVISIBILITY implements Listener{
	/**
	 * Initializers read BlockMechMain.plugin, which onEnable must set before construction.
	 */
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.invisabilityblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.invisabilityblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.invisabilityblock.data-value");
	private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.invisabilityblock.amplifier");
	/**
	 * Seconds to ticks at 20 per second, so 20 gives 400.
	 */
	private int duration = BlockMechMain.plugin.getConfig().getInt("settings.invisabilityblock.duration")*20;
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.invisabilityblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		// Built again for each move event; the byte cast wraps, so a data-value of 250 compares as
		// -6.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		// The block beneath the destination of the move.
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		assert(event.getPlayer() != null);
		// All of these must hold: enabled, alive, not in creative unless ignore-gamemode, and a
		// matching block underfoot by both data and type.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			// Applied on every matching move event, with the ambient and particle flags both
			// false.
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, duration, amplifier, false, false));
		}
	}
}

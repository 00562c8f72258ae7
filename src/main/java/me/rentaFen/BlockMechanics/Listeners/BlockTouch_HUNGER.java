/*
 * Applies HUNGER to a player moving onto a configured block, with settings from the hungerblock
 * config section read into fields once, when onEnable creates the listener.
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

public class BlockTouch_HUNGER implements Listener {
	/**
	 * Field initializers need BlockMechMain.plugin to be non-null, so this class must be
	 * constructed after onEnable assigns it.
	 */
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.hungerblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.hungerblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.hungerblock.data-value");
	private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.hungerblock.amplifier");
	/**
	 * Seconds multiplied to ticks at 20 per second, so 8 becomes 160.
	 */
	private int duration = BlockMechMain.plugin.getConfig().getInt("settings.hungerblock.duration")*20;
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.hungerblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		// Recreated on each move event; casting to byte wraps values of 128 and above, so 129
		// compares as -127.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		// The block directly below the position the player moves to.
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		assert(event.getPlayer() != null);
		// The effect applies only if enabled, alive, not in creative unless ignore-gamemode, and
		// the block below matches in data and type. Each move event over the block adds it again.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			// Amplifier 0 gives level I, and with both flags false no particles are shown.
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, duration, amplifier, false, false));
		}
	}
}

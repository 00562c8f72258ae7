/*
 * Gives a player blindness when they move onto a configured block, using settings read once from
 * the plugin config when the listener is built.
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

public class BlockTouch_BLINDNESS implements Listener {
	/**
	 * These initializers run at construction and read BlockMechMain.plugin, so this class can only
	 * be created after onEnable has set that field.
	 */
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.blindnessblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.blindnessblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.blindnessblock.data-value");
	private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.blindnessblock.amplifier");
	/**
	 * The config gives seconds and the server counts potion time in ticks at 20 per second, so 5
	 * becomes 100.
	 */
	private int duration = BlockMechMain.plugin.getConfig().getInt("settings.blindnessblock.duration")*20;
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.blindnessblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		// Rebuilt on every move event only to supply the material and data byte to compare; the
		// byte cast wraps, so a data-value of 200 compares as -56.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		// The block one below the destination location, which is the one the player will stand on.
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		assert(event.getPlayer() != null);
		// All of these must hold: enabled, player alive, not in creative unless ignore-gamemode,
		// and both data and type matching. Every move event over the block adds the effect again.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			// Ambient and particle flags are both false, so no particles show.
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, duration, amplifier, false, false));
		}
	}
}

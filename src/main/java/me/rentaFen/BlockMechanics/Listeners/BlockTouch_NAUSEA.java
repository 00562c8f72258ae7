/*
 * Applies nausea when a player's move ends on a block matching the nauseablock type and data
 * value. Its settings are fixed when the listener is constructed from BlockMechMain.plugin's
 * config, and each move event checks them against the block under the destination before adding
 * the effect.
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

/** Gives nausea to a player who moves onto the configured block. */
public class BlockTouch_NAUSEA implements Listener {
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.nauseablock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.nauseablock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.nauseablock.data-value");
	private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.nauseablock.amplifier");
	private int duration = BlockMechMain.plugin.getConfig().getInt("settings.nauseablock.duration")*20;
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.nauseablock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		assert(event.getPlayer() != null);
		// The && chain stops early: a disabled section does no further work, a creative player
		// passes only when ignore-gamemode is true, and both type and data value must match, so
		// the same material with another data value gives nothing.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, duration, amplifier, false, false));
		}
	}
}

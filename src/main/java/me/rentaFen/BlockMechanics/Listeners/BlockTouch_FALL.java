/*
 * Decides for each damage event whether to cancel it. Entities that are not players are skipped,
 * and for players only FALL damage is considered. The check uses the block directly beneath the
 * player's current location, since this event has no move destination. Settings are read from the
 * plugin config once, when onEnable constructs the listener.
 */
package me.rentaFen.BlockMechanics.Listeners;

import me.rentaFen.BlockMechanics.BlockMechMain;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;

/**
 * Cancels fall damage to a player standing on the configured block and sends that player a message.
 */
public class BlockTouch_FALL implements Listener{
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.nofallblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.nofallblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.nofallblock.data-value");
	private String fallMessage = BlockMechMain.plugin.getConfig().getString("settings.nofallblock.fall-message");
	private String fallColor = BlockMechMain.plugin.getConfig().getString("settings.nofallblock.fall-color-code");
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.nofallblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(EntityDamageEvent event) {
		Player player = null;
		// Runs before the player check, so the comparison item and block lookup are built for
		// every entity damage event; the byte cast wraps values of 128 and above.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		Block relative = event.getEntity().getLocation().getBlock().getRelative(BlockFace.DOWN);
		// Logged at FINE for every damage event to any entity, before the type check; it appears
		// only if the logger accepts FINE records.
		BlockMechMain.logger.fine(relative.toString() + " : " + itemComparison.toString());

		if(!(event.getEntity() instanceof Player)) {
			return;
		}else {
			player = (Player) event.getEntity();
		}

		//Runtime Code.
		assert (player != null);
		// Only falls are cancelled. The conditions are enabled, alive, not in creative unless
		// ignore-gamemode is set, and a matching block.
		if(enabled && event.getCause() == DamageCause.FALL && !player.isDead() && (ignoreCreative || !player.getGameMode().equals(GameMode.CREATIVE))
				&& relative.getData() == itemComparison.getData().getData() && relative.getType() == itemComparison.getType()) {
			player.sendMessage(ChatColor.getByChar(fallColor)+fallMessage);
			// Cancelling removes the damage entirely, and the message is sent on each cancelled
			// fall.
			event.setCancelled(true);
		}
	}
}

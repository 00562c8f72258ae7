/*
 * Kills a player who moves onto a configured block by sending them a configured chat message and
 * then applying instant damage. The second handler can hide the resulting death broadcast. It
 * removes any death message containing "magic", so deaths from this block are covered, and so is
 * any other death whose message contains that word.
 */
package me.rentaFen.BlockMechanics.Listeners;

import me.rentaFen.BlockMechanics.BlockMechMain;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BlockTouch_DEATH implements Listener {
	private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.deathblock.enable");
	private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.deathblock.block-id");
	private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.deathblock.data-value");
	/**
	 * The message text and color are read once at construction, like every other setting here.
	 */
	private String deathMessage = BlockMechMain.plugin.getConfig().getString("settings.deathblock.death-message");
	private String deathColor = BlockMechMain.plugin.getConfig().getString("settings.deathblock.death-color-code");
	private boolean hideMessage = BlockMechMain.plugin.getConfig().getBoolean("settings.deathblock.hide-message");
	private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.deathblock.ignore-gamemode");

	@EventHandler
	public void BlockTouch(PlayerMoveEvent event) {
		// The byte cast wraps values of 128 and above, so a data-value of 130 compares as -126.
		ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
		Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);

		//Runtime code.
		if(enabled && !event.getPlayer().isDead() && (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
				&& moveTo.getData() == itemComparison.getData().getData() && moveTo.getType() == itemComparison.getType()) {
			// The first character of death-color-code selects the ChatColor put before the
			// message, and the message is sent before the damage is applied.
			event.getPlayer().sendMessage(ChatColor.getByChar(deathColor)+deathMessage);
			// Instant damage for one tick at amplifier 200; this class reads no duration or
			// amplifier settings, so these values are fixed.
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HARM, 1, 200, false, false));
		}
	}

	@EventHandler
	public void onRedTouchDeath(PlayerDeathEvent event) {
		// Checked for every player death, not only those caused by this block, whenever enabled
		// and hide-message are both true.
		if(enabled && event.getDeathMessage().contains("magic") && hideMessage) {
			event.setDeathMessage(null);
		}
	}
}

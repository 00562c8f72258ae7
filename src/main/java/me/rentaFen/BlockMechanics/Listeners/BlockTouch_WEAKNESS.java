/*
 * Checks, on every player move, whether the block under the destination matches a configured
 * material id and data value, and applies Weakness if it does. The fields are read from the plugin
 * config when the listener is constructed, so later config edits have no effect until a new
 * instance is registered. The handler rebuilds a comparison stack from those fields for each event
 * and then passes a chain of nested checks: enabled, player alive, game mode, data value, then
 * type.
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

/**
 * Gives Weakness to a living player (in creative only with ignore-gamemode) whose move ends on
 * the configured block; settings are read once, when the listener is built.
 */
public class BlockTouch_WEAKNESS implements Listener {

    private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.weaknessblock.enable");
    private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.weaknessblock.block-id");
    private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.weaknessblock.data-value");
    private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.weaknessblock.amplifier");
    /**
     * Config gives seconds and potion durations count server ticks at 20 per second, so a
     * configured 5 becomes 100 ticks.
     */
    private int duration = BlockMechMain.plugin.getConfig().getInt("settings.weaknessblock.duration") * 20;
    private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.weaknessblock.ignore-gamemode");

    @EventHandler
    public void BlockTouch(PlayerMoveEvent event) {
        // Built on every move event, even when the feature is disabled; the byte cast wraps values
        // above 127, so a data value of 300 compares as 44.
        ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
        // The block one below the destination is the block the player will be standing on.
        Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);
        assert event.getPlayer() != null;
        if (enabled) {
            if (!event.getPlayer().isDead()) {
                // Creative players pass only when ignore-gamemode is true; every other game mode
                // always passes.
                if (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
                    if (moveTo.getData() == itemComparison.getData().getData()) {
                        if (moveTo.getType() == itemComparison.getType()) {
                            // Ambient and particles are both false, and the effect is reapplied on
                            // each qualifying move.
                            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, duration, amplifier, false, false));
                        }
                    }
                }
            }
        }
    }
}

/*
 * Applies Wither when a player's move ends on a block matching the configured material id and data
 * value. Each setting is copied from the plugin config into a field when the listener is created,
 * and config changes are only picked up by a new instance. Every move event builds a one-item
 * comparison stack from the id and data, takes the block under the destination, and reaches the
 * effect only through nested checks in this order: enabled, not dead, game mode, data value,
 * material.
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
 * Gives Wither to a living player (in creative only with ignore-gamemode) whose move ends on the
 * configured block; settings are read once, when the listener is built.
 */
public class BlockTouch_WITHER implements Listener {

    private boolean enabled = BlockMechMain.plugin.getConfig().getBoolean("settings.witherblock.enable");
    private int block_id = BlockMechMain.plugin.getConfig().getInt("settings.witherblock.block-id");
    private int dataValue = BlockMechMain.plugin.getConfig().getInt("settings.witherblock.data-value");
    private int amplifier = BlockMechMain.plugin.getConfig().getInt("settings.witherblock.amplifier");
    /**
     * Seconds in the config are turned into server ticks, for example 3 seconds gives 60.
     */
    private int duration = BlockMechMain.plugin.getConfig().getInt("settings.witherblock.duration") * 20;
    private boolean ignoreCreative = BlockMechMain.plugin.getConfig().getBoolean("settings.witherblock.ignore-gamemode");

    @EventHandler
    public void BlockTouch(PlayerMoveEvent event) {
        // Recreated for each event; the id is resolved through the numeric material lookup and the
        // data value is cast to a byte.
        ItemStack itemComparison = new ItemStack(Material.getMaterial(block_id), 1, (byte) dataValue);
        Block moveTo = event.getTo().getBlock().getRelative(BlockFace.DOWN);
        // Only evaluated when the JVM runs with assertions enabled.
        assert event.getPlayer() != null;
        if (enabled) {
            if (!event.getPlayer().isDead()) {
                // Non-creative players always continue; creative ones need ignore-gamemode set.
                if (ignoreCreative || !event.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
                    if (moveTo.getData() == itemComparison.getData().getData()) {
                        if (moveTo.getType() == itemComparison.getType()) {
                            // Fires again on each matching move while the player stays on the
                            // block, without ambient styling or particles.
                            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.WITHER, duration, amplifier, false, false));
                        }
                    }
                }
            }
        }
    }

}

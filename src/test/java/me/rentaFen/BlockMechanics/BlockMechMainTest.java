/*
 * Runs the plug-in inside a StandInServer and checks its behaviour against the bundled config.yml,
 * which is parsed here as three nested maps of settings, section and key. enable() builds a fresh
 * server and BlockMechMain on one temporary folder, so edit() can rewrite the saved config.yml and
 * the next enable() reads the change. stepOn() puts a section's block under the player's
 * destination, and sent() captures printed output so messages can be checked.
 */
package me.rentaFen.BlockMechanics;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

class BlockMechMainTest {
	/**
	 * Read from the test classpath; its values are the expected ones, so the tests follow whatever
	 * the bundled file sets.
	 */
	private static final Map<String, Map<String, Map<String, Object>>> BUNDLED = new Yaml().load(BlockMechMainTest.class.getResourceAsStream("/config.yml"));
	private static final Map<String, Map<String, Object>> SETTINGS = BUNDLED.get("settings");

	/**
	 * JUnit gives each test a new empty folder, so every test starts without a saved config.yml.
	 */
	@TempDir
	File folder;
	private StandInServer server;

	private void enable() {
		// Each new server also brings a new player, so effects gained before a re-enable do not
		// carry over.
		server = new StandInServer(new BlockMechMain(), folder);
	}

	private Map<String, Map<String, Map<String, Object>>> saved() throws IOException {
		try (Reader reader = Files.newBufferedReader(new File(folder, "config.yml").toPath())) {
			return new Yaml().load(reader);
		}
	}

	/** Changes one key of the data folder's config.yml, as a user would. */
	private void edit(String section, String key, Object value) throws IOException {
		Map<String, Map<String, Map<String, Object>>> config = saved();
		config.get("settings").get(section).put(key, value);
		try (Writer writer = Files.newBufferedWriter(new File(folder, "config.yml").toPath())) {
			new Yaml().dump(config, writer);
		}
	}

	/** Places the section's block at x 63 0 and moves the player onto it. */
	private void stepOn(String section, int x) {
		Map<String, Object> block = SETTINGS.get(section);
		// The command takes x, y, z, block id and data value; the block goes at y 63 so that
		// moving to y 64 puts it directly under the player's feet.
		server.command("block " + x + " 63 0 " + block.get("block-id") + " " + block.get("data-value"));
		server.command("move " + x + " 64 0");
	}

	/** What the player was sent while the action ran. */
	private static String sent(Runnable action) throws UnsupportedEncodingException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			action.run();
		} finally {
			// Restored in finally so that a failing action cannot leave System.out redirected for
			// later tests.
			System.setOut(stdout);
		}
		return out.toString("UTF-8");
	}

	@Test
	void enableWritesConfigRegistersListenersAndDisableClears() throws IOException {
		enable();
		// Enabling must have written the bundled config unchanged into the data folder.
		assertEquals(BUNDLED, saved());
		stepOn("speedblock", 0);
		assertNotNull(server.player.getPotionEffect(PotionEffectType.SPEED));

		edit("speedblock", "enable", false);
		enable();
		stepOn("speedblock", 0);
		assertTrue(server.player.getActivePotionEffects().isEmpty());

		BlockMechMain.plugin.onDisable();
		assertNull(BlockMechMain.plugin);
		assertNull(BlockMechMain.logger);
	}

	@Test
	void everyEffectBlockGivesItsEffect() {
		String[] sections = {"speedblock", "slownessblock", "jumpboostblock", "mininghasteblock", "miningfatigueblock",
				"nauseablock", "resistanceblock", "fireresistanceblock", "waterbreathingblock", "strengthblock",
				"weaknessblock", "hungerblock", "witherblock", "nightvisionblock", "blindnessblock", "invisabilityblock",
				"healthboostblock", "regenerationblock"};
		PotionEffectType[] types = {PotionEffectType.SPEED, PotionEffectType.SLOW, PotionEffectType.JUMP,
				PotionEffectType.FAST_DIGGING, PotionEffectType.SLOW_DIGGING, PotionEffectType.CONFUSION,
				PotionEffectType.DAMAGE_RESISTANCE, PotionEffectType.FIRE_RESISTANCE, PotionEffectType.WATER_BREATHING,
				PotionEffectType.INCREASE_DAMAGE, PotionEffectType.WEAKNESS, PotionEffectType.HUNGER,
				PotionEffectType.WITHER, PotionEffectType.NIGHT_VISION, PotionEffectType.BLINDNESS,
				PotionEffectType.INVISIBILITY, PotionEffectType.HEALTH_BOOST, PotionEffectType.REGENERATION};
		enable();
		// Every section has ignore-gamemode true, so creative players get the effects too.
		server.command("gamemode CREATIVE");
		for (int i = 0; i < sections.length; i++) {
			// Section i goes at x 2*i, so each block has its own column; for example the sixth,
			// nauseablock, is placed at x 10.
			stepOn(sections[i], 2 * i);
			// Each block adds exactly one effect, its own.
			assertEquals(i + 1, server.player.getActivePotionEffects().size(), sections[i]);
			PotionEffect effect = server.player.getPotionEffect(types[i]);
			assertNotNull(effect, sections[i]);
			// The config holds seconds and the effect holds ticks, so a duration of 30 must show
			// as 600.
			assertEquals((Integer) SETTINGS.get(sections[i]).get("duration") * 20, effect.getDuration(), sections[i]);
			assertEquals(SETTINGS.get(sections[i]).get("amplifier"), effect.getAmplifier(), sections[i]);
		}
	}

	@Test
	void deathBlockKillsAndHidesMagicDeathMessages() throws IOException {
		Map<String, Object> death = SETTINGS.get("deathblock");
		enable();
		String message = sent(() -> stepOn("deathblock", 0));
		// The message must appear after the section sign and the configured colour code; for
		// example, code c and message Hi give the section sign, then c, then Hi.
		assertTrue(message.contains("\u00a7" + death.get("death-color-code") + death.get("death-message")), message);
		PotionEffect harm = server.player.getPotionEffect(PotionEffectType.HARM);
		// The death block is expected to kill through instant harm with a duration of 1 tick and
		// an amplifier of 200.
		assertEquals(1, harm.getDuration());
		assertEquals(200, harm.getAmplifier());

		// With the bundled settings, a death message of this magic kind is cleared to null; once
		// hide-message is set to false and the plug-in is enabled again, it is left as is.
		PlayerDeathEvent magic = new PlayerDeathEvent("Steve was killed by magic");
		Bukkit.getServer().getPluginManager().callEvent(magic);
		assertNull(magic.getDeathMessage());

		edit("deathblock", "hide-message", false);
		enable();
		magic = new PlayerDeathEvent("Steve was killed by magic");
		Bukkit.getServer().getPluginManager().callEvent(magic);
		assertEquals("Steve was killed by magic", magic.getDeathMessage());
	}

	@Test
	void noFallBlockCancelsFallDamageToPlayersOnly() throws IOException {
		Map<String, Object> noFall = SETTINGS.get("nofallblock");
		enable();
		stepOn("nofallblock", 0);
		// After the player stands on the no-fall block, fall damage is cancelled and the
		// configured message is printed.
		EntityDamageEvent damage = new EntityDamageEvent(server.player, DamageCause.FALL);
		String message = sent(() -> Bukkit.getServer().getPluginManager().callEvent(damage));
		assertTrue(damage.isCancelled());
		assertTrue(message.contains("\u00a7" + noFall.get("fall-color-code") + noFall.get("fall-message")), message);

		// Other causes and other entities keep their damage: neither an attack on the player nor a
		// fall of a plain Entity is cancelled.
		EntityDamageEvent attack = new EntityDamageEvent(server.player, DamageCause.ENTITY_ATTACK);
		Bukkit.getServer().getPluginManager().callEvent(attack);
		assertFalse(attack.isCancelled());
		EntityDamageEvent other = new EntityDamageEvent(new Entity(new Location(server.world, 0, 64, 0)), DamageCause.FALL);
		Bukkit.getServer().getPluginManager().callEvent(other);
		assertFalse(other.isCancelled());
	}

	@Test
	void ignoreGamemodeDecidesCreativeAndDeadOrWrongDataGetNothing() throws IOException {
		enable();
		// With the bundled ignore-gamemode true, a creative player still gets speed.
		server.command("gamemode CREATIVE");
		stepOn("speedblock", 0);
		assertNotNull(server.player.getPotionEffect(PotionEffectType.SPEED));

		edit("speedblock", "ignore-gamemode", false);
		enable();
		stepOn("speedblock", 0);
		assertNotNull(server.player.getPotionEffect(PotionEffectType.SPEED));
		// On a fresh player, creative mode now blocks the effect, stained clay with data 1 matches
		// no section, and a player at health 0 counts as dead, so none of the three steps may
		// leave an effect.
		enable();
		server.command("gamemode CREATIVE");
		stepOn("speedblock", 0);
		server.command("gamemode SURVIVAL");
		// Stained clay with a data value that no section names.
		server.command("block 2 63 0 159 1");
		server.command("move 2 64 0");
		server.player.setHealth(0);
		stepOn("speedblock", 4);
		assertTrue(server.player.getActivePotionEffects().isEmpty());
	}
}

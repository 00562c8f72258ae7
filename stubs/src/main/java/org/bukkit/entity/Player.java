// Stand-in of the Bukkit API: a player with health, a game mode and potion effects, one a type.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity {
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;

	public Player(Location location) {
		super(location);
	}

	public boolean isDead() {
		return health <= 0;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	/** Prints the message, as the player's client would show it. */
	public void sendMessage(String message) {
		System.out.println(message);
	}
}

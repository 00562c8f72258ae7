// Stand-in of a server that loads plug-ins (no registry serves one): it enables one plug-in jar
// and plays one survival player in one world, from commands read on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Enables one plug-in, then runs each input line as a command on one player, firing events through
 * the plug-in manager; unlike a real server, damage that no handler cancels leaves health
 * unchanged.
 */
public class StandInServer extends Server {
	public final World world = new World();
	public final Player player = new Player(new Location(world, 0, 64, 0));

	/** Becomes Bukkit's server and enables the plug-in with its data folder. */
	public StandInServer(JavaPlugin plugin, File dataFolder) {
		Bukkit.setServer(this);
		plugin.init(dataFolder);
		plugin.onEnable();
	}

	/** Runs one command line and prints what happened. */
	public void command(String line) {
		String[] word = line.trim().split(" +");
		switch (word[0]) {
		case "block":
			Material type = Material.getMaterial(Integer.parseInt(word[4]));
			if (type == null) {
				System.out.println("Unknown block id " + word[4]);
				break;
			}
			Block block = world.getBlockAt(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3]));
			block.setType(type);
			block.setData(Byte.parseByte(word[5]));
			System.out.println("Block " + type + ":" + block.getData() + " set");
			break;
		case "gamemode":
			player.setGameMode(GameMode.valueOf(word[1].toUpperCase()));
			System.out.println("Game mode " + player.getGameMode());
			break;
		case "move":
			Location to = new Location(world, Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
			getPluginManager().callEvent(new PlayerMoveEvent(player, to));
			// The player is moved whatever the handlers did, since this move event has no cancel
			// flag, whereas Bukkit's move event can be cancelled to keep the player in place.
			player.teleport(to);
			System.out.println("Effects " + player.getActivePotionEffects());
			break;
		case "damage":
			EntityDamageEvent damage = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(word[1].toUpperCase()));
			getPluginManager().callEvent(damage);
			System.out.println(damage.isCancelled() ? "Damage cancelled" : "Damage taken");
			break;
		case "die":
			player.setHealth(0);
			PlayerDeathEvent death = new PlayerDeathEvent(line.trim().substring(3).trim());
			getPluginManager().callEvent(death);
			System.out.println(death.getDeathMessage() == null ? "No death message" : "Death message: " + death.getDeathMessage());
			break;
		default:
			System.out.println("Unknown command " + word[0]);
		}
	}

	/** Loads the plug-in jar named by the first argument, then runs commands until input ends. */
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		StandInServer server = new StandInServer(plugin, new File("plugins", (String) description.get("name")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.command(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		plugin.onDisable();
	}
}

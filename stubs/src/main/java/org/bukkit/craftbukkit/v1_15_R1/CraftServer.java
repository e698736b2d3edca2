// Stand-in for CraftBukkit's server: loads the plug-in jars in ./plugins and plays players at a console prompt.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import net.minecraft.server.v1_15_R1.PacketPlayInSteerVehicle;

public class CraftServer implements Server {
	private final File root;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final CraftWorld world = new CraftWorld("world");
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			// Every permission is granted here, unlike Bukkit's console, which is refused a
			// permission whose default is false.
			return true;
		}
	};

	/**
	 * As the host's logger does, every print to standard output becomes a line of its own.
	 */
	public CraftServer(File root) throws UnsupportedEncodingException {
		this.root = root;
		Bukkit.setServer(this);
		System.setOut(new PrintStream(new LineOutput(System.out), true, "UTF-8"));
	}

	public static void main(String[] args) throws IOException {
		CraftServer server = new CraftServer(new File("."));
		server.start();
		System.out.println("Ready: join, op, as, click, sneak, quit, tick, entities, stop, or a console command");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.console(line);
		}
		server.stop();
	}

	/**
	 * Loads and enables each jar in plugins/.
	 */
	public void start() {
		File[] jars = new File(root, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		// Plugins are enabled in file-name order, unlike Bukkit, which orders them by their
		// declared dependencies.
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				System.out.println("Enabling " + jar.getName());
				JavaPlugin plugin = JavaPlugin.load(jar);
				plugins.add(plugin);
				plugin.onEnable();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/**
	 * One line of the console; a failure is reported and the console goes on.
	 */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				players.put(words[1], new CraftPlayer(world, words[1], new Location(world, Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "as":
				dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractAtEntityEvent(player(words[1]), world.getEntity(words[2])));
				break;
			case "sneak":
				sneak(player(words[1]));
				break;
			case "quit":
				CraftPlayer quitting = player(words[1]);
				pluginManager.callEvent(new PlayerQuitEvent(quitting));
				quitting.remove();
				players.remove(words[1]);
				break;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					scheduler.tick();
				}
				break;
			case "entities":
				for (CraftEntity entity : world.getEntities()) {
					System.out.println(describe(entity));
				}
				break;
			default:
				dispatch(console, words);
			}
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player named " + name);
		}
		return player;
	}

	private void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0].toLowerCase(Locale.ROOT));
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	/**
	 * The client asks to get off its vehicle; the listeners may clear that before the server acts on it.
	 */
	private void sneak(CraftPlayer player) {
		PacketPlayInSteerVehicle packet = new PacketPlayInSteerVehicle(true);
		ProtocolLibrary.getProtocolManager().receiveClientPacket(player,
				new PacketContainer(PacketType.Play.Client.STEER_VEHICLE, packet));
		if (packet.isUnmount() && player.getVehicle() != null) {
			player.getVehicle().removePassenger(player);
		}
	}

	/**
	 * Name, x y z, yaw, helmet as MATERIAL:damage and the vehicle's name, with - for none.
	 */
	private static String describe(CraftEntity entity) {
		Location location = entity.getLocation();
		ItemStack helmet = entity instanceof CraftArmorStand ? ((CraftArmorStand) entity).getHelmet() : null;
		return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %s %s", entity.getName(), location.getX(),
				location.getY(), location.getZ(), location.getYaw(),
				helmet == null ? "-" : helmet.getType() + ":" + helmet.getDurability(),
				entity.getVehicle() == null ? "-" : ((CraftEntity) entity.getVehicle()).getName());
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	private static class LineOutput extends ByteArrayOutputStream {
		private final PrintStream out;

		LineOutput(PrintStream out) {
			this.out = out;
		}

		@Override
		public synchronized void flush() {
			String text = new String(toByteArray(), StandardCharsets.UTF_8).replaceAll("\\R$", "");
			reset();
			if (!text.isEmpty()) {
				out.println(text);
			}
		}
	}
}

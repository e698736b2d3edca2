/*
 * Stores ride positions in rides.yml and runs each ride's show as a chain of server-tick tasks
 * that step per-ride values kept in Ride.getRide(), keyed by ride name. createRide, removeRide and
 * checkRideList edit and query the YAML copy held by this instance. program1 starts a run and, at
 * its end, schedules val. val then triggers launch, launch triggers val2, and val2 schedules
 * zakken, so each phase's delays count from the previous phase's last task. The started flag is
 * set in program1 and cleared only by zakken's last task, which blocks a second start while a run
 * is in progress.
 */
package me.quaveno.ccFF;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Instances come from two places: getManager builds one through the private constructor and keeps
 * it in rm, while the public constructor builds others and only sets the static plugin.
 */
public class RideManager {

	/**
	 * Assigned only by getManager, so an instance built with the public constructor is never
	 * stored here.
	 */
	private static RideManager rm;
	/**
	 * Every scheduled task in this class goes through this field, and only the public constructor
	 * sets it, so that constructor must have run before program1, val, val2, launch or zakken is
	 * called.
	 */
	static Main plugin;

	/**
	 * Lazily creates the shared instance on first call; that instance also loads rides.yml through
	 * the field initializers below.
	 */
	public static RideManager getManager() {
		if (rm == null)
			rm = new RideManager();
		return rm;
	}

	public RideManager(Main pl) {
		RideManager.plugin = pl;
	}

	private RideManager() {
	}

	/**
	 * Field initializers run in declaration order on every construction, so plugin2 is set before
	 * file and fileconfig use its data folder.
	 */
	private Main plugin2 = Main.getPlugin(Main.class);

	File file = new File(plugin2.getDataFolder(), "rides.yml");

	/**
	 * Read once when the instance is built; each instance holds its own copy, and later edits go
	 * to memory first and reach disk only through the save calls below.
	 */
	FileConfiguration fileconfig = YamlConfiguration.loadConfiguration(file);

	/**
	 * Example: name "tower" at (10.5, 64, -3) writes Rides.tower.World, Rides.tower.x = 10.5,
	 * Rides.tower.y = 64.0 and Rides.tower.z = -3.0, then saves the whole file. zakken later reads
	 * the y value back. loc must have a non-null world.
	 */
	public void createRide(Location loc, String name) {
		this.fileconfig.set("Rides." + name, name);
		this.fileconfig.set("Rides." + name + ".World", loc.getWorld().getName());
		this.fileconfig.set("Rides." + name + ".x", loc.getX());
		this.fileconfig.set("Rides." + name + ".y", loc.getY());
		this.fileconfig.set("Rides." + name + ".z", loc.getZ());
		// A failed save is only printed, so the change stays in memory but is missing from disk
		// until a later save succeeds.
		try {
			this.fileconfig.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void removeRide(String name) {
		// Setting a path to null removes the section Rides.<name> together with its World, x, y
		// and z entries.
		this.fileconfig.set("Rides." + name, null);
		try {
			this.fileconfig.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Returns true when no ride with this name is stored yet.
	public boolean checkRideList(String name) {
		return !this.fileconfig.isSet("Rides." + name);
	}

	/**
	 * Inserted wherever %prefix% appears in the configured start message.
	 */
	private String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "FreeFall" + ChatColor.DARK_GRAY + "]"
			+ ChatColor.WHITE;

	/**
	 * Starts the ride's run unless one is already going. It shows the start message, then
	 * schedules the optakeling ramp and the hand-off to val. The method itself returns at once,
	 * and all effects happen on later ticks.
	 */
	public void program1(final String name, Player player) {

		// A missing entry would make the unboxing in the next check throw a NullPointerException,
		// so it is filled with false first.
		if (Ride.getRide().started.get(name) == null)
			Ride.getRide().started.put(name, false);
		if (Ride.getRide().started.get(name))
			return;

		try {
			// Any failure here only skips the message and the ride still starts. Examples are a
			// missing Succesful_Started entry, or the console's null player.
			player.sendMessage(
					plugin2.getConfig().getString("Succesful_Started").replaceAll("%prefix%", this.prefix)
							.replace("%ride%", name).replaceAll("&", "§"));
		} catch (Exception ex) {
		}

		// Set before any task is scheduled, so a repeat call during the run returns at the check
		// above. Only zakken's final task clears it.
		Ride.getRide().started.put(name, true);

		// A delay of 0 still runs on a later server tick, so draaien and the first optakeling
		// value appear after this method returns.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().draaien.put(name, true);
				Ride.getRide().optakeling.put(name, 0.01D);
			}
		}, 0L);

		// The ramp rises by 0.01 every 4 ticks: 0.01 at tick 0 through 0.07 at tick 24.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.02D);
			}
		}, 4L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.03D);
			}
		}, 8L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.04D);
			}
		}, 12L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.05D);
			}
		}, 16L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.06D);
			}
		}, 20L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.07D);
			}
		}, 24L);

		// 0.07 holds from tick 24 to tick 500, which is 476 ticks, or 23.8 s at the standard 20
		// ticks per second. It then falls by 0.01 every 4 ticks to 0.0 at tick 524.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.06D);
			}
		}, 500L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.05D);
			}
		}, 504L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.04D);
			}
		}, 508L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.03D);
			}
		}, 512L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.02D);
			}
		}, 516L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.01D);
			}
		}, 520L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.0D);
			}
		}, 524L);
		// draaien is cleared 196 ticks after optakeling reaches 0.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().draaien.put(name, false);
			}
		}, 720L);

		// The next phase starts 60 ticks after draaien is cleared. Chained timeline from program1:
		// val at 780, launch at 831, val2 at 874, zakken at 942, reset at 1043 ticks, about 52 s
		// at 20 ticks per second.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				val(name);
			}
		}, 780L);
	}

	/**
	 * Sets val to 0.1 at once, then steps it up by 0.2 every 4 ticks to 1.0 at tick 20. It climbs
	 * faster to a 1.6 peak, falls back to 0.0 at tick 51, and starts launch.
	 */
	public void val(String name) {
		Ride.getRide().val.put(name, 0.1D);

		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.2D);
			}
		}, 4L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.4D);
			}
		}, 8L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.6D);
			}
		}, 12L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.8D);
			}
		}, 16L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.0D);
			}
		}, 20L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.2D);
			}
		}, 22L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.4D);
			}
		}, 24L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.6D);
			}
		}, 26L);
		// This task has delay 25, so it runs before the delay-26 task. val therefore reaches 1.6
		// at tick 25 and stays there until tick 27.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.6D);
			}
		}, 25L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.4D);
			}
		}, 27L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.2D);
			}
		}, 29L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.0D);
			}
		}, 31L);
		// After 1.0 at tick 31 the descent slows to 0.2 every 4 ticks.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.8D);
			}
		}, 35L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.6D);
			}
		}, 39L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.4D);
			}
		}, 43L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.2D);
			}
		}, 47L);
		// launch is called from inside this task, so launch's delays count from this moment, tick
		// 51 of val.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.0D);
				launch(name);
			}
		}, 51L);
	}

	/**
	 * Raises val from 0.1 to 1.0 by tick 20, lowers it to 0.0 at tick 38, then waits 30 ticks
	 * before zakken.
	 */
	public void val2(String name) {
		Ride.getRide().val.put(name, 0.1D);

		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.2D);
			}
		}, 4L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.4D);
			}
		}, 8L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.6D);
			}
		}, 12L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.8D);
			}
		}, 16L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 1.0D);
			}
		}, 20L);
		// This task shares tick 20 with the 1.0 task. Either way, val is 0.8 from tick 24.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.9D);
			}
		}, 20L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.8D);
			}
		}, 24L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.4D);
			}
		}, 28L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.2D);
			}
		}, 32L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.1D);
			}
		}, 36L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().val.put(name, 0.0D);
			}
		}, 38L);
		// zakken's delays count from here, tick 68 of val2.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				zakken(name);
			}
		}, 68L);
	}

	/**
	 * Same shape as val's opening climb, but on optakeling: 0.1 at once, 1.0 at tick 20, back down
	 * to 0.0 at tick 43, and then val2.
	 */
	public void launch(String name) {
		Ride.getRide().optakeling.put(name, 0.1D);

		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.2D);
			}
		}, 4L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.4D);
			}
		}, 8L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.6D);
			}
		}, 12L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.8D);
			}
		}, 16L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 1.0D);
			}
		}, 20L);
		// The descent starts 5 ticks after the peak, then steps at 4-tick gaps, with a last 2-tick
		// gap before 0.0.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.9D);
			}
		}, 25L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.8D);
			}
		}, 29L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.4D);
			}
		}, 33L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.2D);
			}
		}, 37L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.1D);
			}
		}, 41L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Ride.getRide().optakeling.put(name, 0.0D);
				// val2 starts only after optakeling has been set to 0.0 in this same task.
				val2(name);
			}
		}, 43L);
	}

	/**
	 * Gives val the same profile program1 gives optakeling, rising by 0.01 every 4 ticks to 0.07
	 * at tick 24. Unlike val and launch, even the first value is set from a scheduled task. Its
	 * last task ends the run.
	 */
	public void zakken(String name) {
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.01D);
			}
		}, 0L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.02D);
			}
		}, 4L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.03D);
			}
		}, 8L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.04D);
			}
		}, 12L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.05D);
			}
		}, 16L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.06D);
			}
		}, 20L);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.07D);
			}
		}, 24L);

		// Offset for the descent: 0.07 holds from tick 24 until tick 77, and the last step lands
		// at 77 + 24 = 101.
		int stop = 77;

		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.06D);
			}
		}, stop);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.05D);
			}
		}, stop + 4);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.04D);
			}
		}, stop + 8);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.03D);
			}
		}, stop + 12);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.02D);
			}
		}, stop + 16);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.01D);
			}
		}, stop + 20);
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				Ride.getRide().val.put(name, 0.0D);
				// Reads the y stored by createRide from this instance's copy of rides.yml. If that
				// entry is absent, getDouble gives its default of 0.0.
				Ride.getRide().height.put(name,
						RideManager.this.fileconfig.getDouble("Rides." + name + ".y"));
				// Clearing the flag lets program1 start this ride again, 101 ticks after zakken
				// began.
				Ride.getRide().started.put(name, false);
			}
		}, stop + 24);
	}
}

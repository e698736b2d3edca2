/*
 * Spawns a ring of sixteen invisible, gravity-free armor stands around a ride position read from
 * rides.yml, names each by ride and index, and ten ticks later puts a configured item on each
 * stand's head. Each ring position comes from degrees, which places a point on a horizontal circle
 * around the center and turns it to face outward. Two maps keyed by ride name hold the spawned
 * flag and the stand list, and the delayed task reads its stands back from entsmap. Spawn
 * schedules through the static plugin field, which only the Main constructor sets, so an instance
 * must be built that way before Spawn runs.
 */
package me.quaveno.ccFF;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class RideSpawn {
	
	private static RideSpawn r;

    private RideSpawn()
    {}
 
    public static RideSpawn getRide()
    {
        if (r==null)
        {
            r = new RideSpawn();
        }
        return r;
    }

	static Main plugin;

	public RideSpawn(Main pl) {
		plugin = pl;
	}

	/**
	 * Maps a ride name to the string "true" as soon as Spawn starts for it.
	 */
	HashMap<String, String> spawned = new HashMap<String, String>();
	/**
	 * Holds the stands of each ride; calling Spawn again for the same name replaces the stored
	 * list, so the earlier stands are no longer reachable through this map.
	 */
	HashMap<String, ArrayList<ArmorStand>> entsmap = new HashMap<String, ArrayList<ArmorStand>>();
	private Main plugin2 = Main.getPlugin(Main.class);
	File file = new File(plugin2.getDataFolder(), "rides.yml");
	FileConfiguration fileconfig = YamlConfiguration.loadConfiguration(file);
	public void Spawn(String name) {
		// The file is reloaded on every call, so edits to rides.yml made after construction are
		// picked up.
		file = new File(plugin2.getDataFolder(), "rides.yml");
		fileconfig = YamlConfiguration.loadConfiguration(file);
		final ArrayList<ArmorStand> ents = new ArrayList<ArmorStand>();

		spawned.put(name, "true");

		Location loc;
		// Reads World, x, y and z under "Rides.<name>."; with getDouble, a missing coordinate
		// reads as 0.0.
		loc = new Location(Bukkit.getServer().getWorld(fileconfig.getString("Rides." + name + ".World")),fileconfig.getDouble("Rides." + name + ".x"), fileconfig.getDouble("Rides." + name + ".y"), fileconfig.getDouble("Rides." + name + ".z"));

		
		// Angles step by 22.5 degrees from 0 to 337.5, giving sixteen evenly spaced stands at
		// radius 3.8; names run from _1 to _16 in angle order.
		Location schijf11 = degrees(loc, 3.8, 0);

		ArmorStand s1k1 = loc.getWorld().spawn(schijf11,
				ArmorStand.class);
		s1k1.setCustomName("FreeFall_" + name+"_1");
		s1k1.setGravity(false);
		s1k1.setVisible(false);
		ents.add(s1k1);
		
		
		Location schijf12 = degrees(loc, 3.8, 22.5);

		ArmorStand s1k2 = loc.getWorld().spawn(schijf12,
				ArmorStand.class);
		s1k2.setCustomName("FreeFall_" + name+"_2");
		s1k2.setGravity(false);
		s1k2.setVisible(false);
		ents.add(s1k2);
		
		
		Location schijf13 = degrees(loc, 3.8, 45);

		ArmorStand s1k3 = loc.getWorld().spawn(schijf13,
				ArmorStand.class);
		s1k3.setCustomName("FreeFall_" + name+"_3");
		s1k3.setGravity(false);
		s1k3.setVisible(false);
		ents.add(s1k3);
		Location schijf14 = degrees(loc, 3.8, 67.5);

		ArmorStand s1k4 = loc.getWorld().spawn(schijf14,
				ArmorStand.class);
		s1k4.setCustomName("FreeFall_" + name+"_4");
		s1k4.setGravity(false);
		s1k4.setVisible(false);
		ents.add(s1k4);
		Location schijf15 = degrees(loc, 3.8, 90);

		ArmorStand s1k5 = loc.getWorld().spawn(schijf15,
				ArmorStand.class);
		
		s1k5.setCustomName("FreeFall_" + name+"_5");
		s1k5.setGravity(false);
		s1k5.setVisible(false);
		ents.add(s1k5);
		
		Location schijf21 = degrees(loc, 3.8, 112.5);

		ArmorStand s2k1 = loc.getWorld().spawn(schijf21,
				ArmorStand.class);
		s2k1.setCustomName("FreeFall_" + name+"_6");
		s2k1.setGravity(false);
		s2k1.setVisible(false);
		ents.add(s2k1);
		Location schijf22 = degrees(loc, 3.8, 135);

		ArmorStand s2k2 = loc.getWorld().spawn(schijf22,
				ArmorStand.class);
		s2k2.setCustomName("FreeFall_" + name+"_7");
		s2k2.setGravity(false);
		s2k2.setVisible(false);
		ents.add(s2k2);
		Location schijf23 = degrees(loc, 3.8, 157.5);

		ArmorStand s2k3 = loc.getWorld().spawn(schijf23,
				ArmorStand.class);
		s2k3.setCustomName("FreeFall_" + name+"_8");
		s2k3.setGravity(false);
		s2k3.setVisible(false);
		ents.add(s2k3);
		Location schijf24 = degrees(loc, 3.8, 180);

		ArmorStand s2k4 = loc.getWorld().spawn(schijf24,
				ArmorStand.class);
		s2k4.setCustomName("FreeFall_" + name+"_9");
		s2k4.setGravity(false);
		s2k4.setVisible(false);
		ents.add(s2k4);
		Location schijf25 = degrees(loc, 3.8, 202.5);

		ArmorStand s2k5 = loc.getWorld().spawn(schijf25,
				ArmorStand.class);
		s2k5.setCustomName("FreeFall_" + name+"_10");
		s2k5.setGravity(false);
		s2k5.setVisible(false);
		ents.add(s2k5);
		
		Location schijf31 = degrees(loc, 3.8, 225);

		ArmorStand s3k1 = loc.getWorld().spawn(schijf31,
				ArmorStand.class);
		s3k1.setCustomName("FreeFall_" + name+"_11");
		s3k1.setGravity(false);
		s3k1.setVisible(false);
		ents.add(s3k1);
		
		
		
		Location schijf32 = degrees(loc, 3.8, 247.5);

		ArmorStand s3k2 = loc.getWorld().spawn(schijf32,
				ArmorStand.class);
		s3k2.setCustomName("FreeFall_" + name+"_12");
		s3k2.setGravity(false);
		s3k2.setVisible(false);
		ents.add(s3k2);
		Location schijf33 = degrees(loc, 3.8, 270);

		ArmorStand s3k3 = loc.getWorld().spawn(schijf33,
				ArmorStand.class);
		s3k3.setGravity(false);
		s3k3.setCustomName("FreeFall_" + name+"_13");
		s3k3.setVisible(false);
		ents.add(s3k3);
		Location schijf34 = degrees(loc, 3.8, 292.5);

		ArmorStand s3k4 = loc.getWorld().spawn(schijf34,
				ArmorStand.class);
		s3k4.setCustomName("FreeFall_" + name+"_14");
		s3k4.setGravity(false);
		s3k4.setVisible(false);

		ents.add(s3k4);
		
		Location schijf35 = degrees(loc, 3.8, 315);

		ArmorStand s3k5 = loc.getWorld().spawn(schijf35,
				ArmorStand.class);
		s3k5.setCustomName("FreeFall_" + name+"_15");
		s3k5.setGravity(false);
		s3k5.setVisible(false);

		ents.add(s3k5);
		
		Location schijf41 = degrees(loc, 3.8, 337.5);

		ArmorStand s4k1 = loc.getWorld().spawn(schijf41,
				ArmorStand.class);
		s4k1.setCustomName("FreeFall_" + name+"_16");
		s4k1.setGravity(false);
		s4k1.setVisible(false);
		ents.add(s4k1);
		
		
		entsmap.put(name, ents);

		// Material and Damage are read now, when Spawn runs, and captured by the task; Damage must
		// parse as a short or the task throws when it runs.
		String material = plugin2.getConfig().getString("Material");
		String damage = plugin2.getConfig().getString("Damage");

		plugin.getServer().getScheduler()
				.scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread after 10 ticks and reads the list stored under
						// name at that moment rather than the local ents list.
						for (ArmorStand ent : entsmap.get(name)) {
							ItemStack stack = new ItemStack(Material
									.getMaterial(material));
							stack.setDurability(Short.parseShort(damage));

							ent.setHelmet(stack);

						}
					}
				}, 10L);

	}

	// Reflective handles for CraftEntity.getHandle and setPositionRotation
	private final Method[] methods = ((Supplier<Method[]>) () -> {
		try {
			// The CraftEntity class name is built from the server implementation's package;
			// setPositionRotation is then looked up on the type that getHandle returns. Any
			// exception in either lookup leaves the whole array null.
			final Method getHandle = Class.forName(
					Bukkit.getServer().getClass().getPackage().getName()
							+ ".entity.CraftEntity").getDeclaredMethod(
					"getHandle");
			return new Method[] {
					getHandle,
					getHandle
							.getReturnType()
							.getDeclaredMethod("setPositionRotation",
									double.class, double.class, double.class,
									float.class, float.class) };
		} catch (Exception ex) {
			return null;
		}
	}).get();


	public Location degrees(Location loc, double radius, double dgrs) {

		// Converts degrees to radians, uses cos for the x offset and sin for the z offset, and
		// keeps y. For example, center (0, 64, 0), radius 3.8 and 90 degrees give roughly (0, 64,
		// 3.8).
		double x = loc.getX() + radius * Math.cos(dgrs * Math.PI / 180.0);
		double y = loc.getY();
		double z = loc.getZ() + radius * Math.sin(dgrs * Math.PI / 180.0);
		
		Location finalloc = new Location(loc.getWorld(), x, y, z);

		// Center minus point is (0, 0, -3.8) in that example; negating it to (0, 0, 3.8) makes the
		// stand face away from the center, with zero pitch because y does not change.
		Vector difference = (loc.toVector().clone().subtract(
				finalloc.toVector()));

		finalloc.setDirection(difference.multiply(-1));

		return finalloc;

	}

}

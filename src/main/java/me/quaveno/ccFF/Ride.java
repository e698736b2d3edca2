/*
 * Animates each named ride as a ring of sixteen armor stands turning around a centre point. Start
 * fills in missing per-ride state, then schedules a task that runs every tick. Each run advances
 * the angle and height from the flag maps, then places stand k on a circle of radius 4 at the
 * angle plus 22.5·k degrees, calling the server entity's setPositionRotation through reflection.
 * State lives in name-keyed maps on the getRide() instance, which other classes also read. The
 * task ends itself once RideSpawn marks the ride's spawned entry "false".
 */
package me.quaveno.ccFF;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Ride {
	private static Ride r;
	
	private Ride() {}
	/**
	 * Lazily created on the first call; all shared per-ride maps belong to this one object.
	 */
	static public Ride getRide() {
		if(r == null) {
			r = new Ride();
		}
		return r;
	}
	/**
	 * Owner of the scheduled task; it stays null until Main constructs a Ride, so Start must not
	 * run before that.
	 */
	static Main plugin;
		
	/**
	 * Only sets the static plugin; the object built here is not the one getRide() returns.
	 */
	public Ride(Main pl){
        plugin = pl;
	}
	
	/**
	 * When true, the angle grows by one degree per tick.
	 */
	HashMap<String,Boolean> draaien = new HashMap<String,Boolean>();
	/**
	 * Added to the height every tick while non-zero; a negative value lowers the ride.
	 */
	HashMap<String,Double> optakeling = new HashMap<String,Double>();
	/**
	 * When true, the height drops by 0.05 per tick, which is one block per second at 20 ticks per
	 * second.
	 */
	HashMap<String,Boolean> zakken = new HashMap<String,Boolean>();
	/**
	 * Holds "true" for a locked ride; Main's packet listener and RideListener read it.
	 */
	HashMap<String,String> locked = new HashMap<String,String>();
	/**
	 * Current rotation angle in degrees; it is only ever increased, so it grows past 360, which
	 * cos and sin accept.
	 */
	HashMap<String,Double> degreesschijf = new HashMap<String,Double>();
	/**
	 * Current y of the ring, seeded from the configured y.
	 */
	HashMap<String,Double> height = new HashMap<String,Double>();
	HashMap<String,Double> val = new HashMap<String,Double>();
	HashMap<String,Boolean> started = new HashMap<String,Boolean>();

	private Main plugin2 = Main.getPlugin(Main.class);
	
	File file = new File(plugin2.getDataFolder(), "rides.yml");	
	FileConfiguration fileconfig = YamlConfiguration.loadConfiguration(file);
	
/**
 * Needs entsmap to hold at least sixteen stands for name, and rides.yml to hold World, x, y and z
 * under Rides.<name>. Each call schedules another timer, so calling twice for one name moves the
 * angle two degrees per tick while draaien is true.
 */
public void Start(String name) {
	file = new File(plugin2.getDataFolder(), "rides.yml");	
	fileconfig = YamlConfiguration.loadConfiguration(file);
			// Defaults are only filled when missing, so a restarted ride resumes from its last
			// angle and height.
			if(degreesschijf.get(name)==(null))
				degreesschijf.put(name,0.0);
			if(draaien.get(name)==(null))
				draaien.put(name,false);
			if(optakeling.get(name)==(null))
				optakeling.put(name,0.0);
			if(zakken.get(name)==(null))
				zakken.put(name,false);
			if(height.get(name)==(null))
				height.put(name,fileconfig.getDouble("Rides." + name + ".y"));
			if(val.get(name)==(null))
				val.put(name,0.0);
			// The list is captured once; the task keeps using it even if entsmap later maps the
			// name to another list.
			ArrayList<ArmorStand> ent = RideSpawn.getRide().entsmap.get(name);
			
			// Only x and z of this centre are used for placement; the y comes from the height map
			// on each tick.
			Location loc = new Location(Bukkit.getServer().getWorld(fileconfig.getString("Rides." + name + ".World")),fileconfig.getDouble("Rides." + name + ".x"),fileconfig.getDouble("Rides." + name + ".y"),fileconfig.getDouble("Rides." + name + ".z"));

BukkitRunnable runnable = new BukkitRunnable()
		 {
			@Override
			public void run() {
				// Per tick, the angle is updated first, then three height adjustments follow.
				// Example: optakeling 0.1 with zakken true gives a net rise of 0.05 per tick.
				if(draaien.get(name).equals(true)) {
					degreesschijf.put(name, (degreesschijf.get(name).doubleValue()+1));}
				if(optakeling.get(name).doubleValue() != 0.0)
					height.put(name, height.get(name).doubleValue()+optakeling.get(name).doubleValue());
				if(zakken.get(name).equals(true))
					height.put(name, height.get(name).doubleValue()-0.05);
				if(val.get(name).doubleValue() != 0.0)
					height.put(name, height.get(name).doubleValue()-val.get(name).doubleValue());
			
			if(ent.get(0)!= null) {

				// Stand 0 sits exactly at the current angle. With the angle at 30 and centre x
				// 100, z 200, it goes to x 103.46, z 202.
				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue());
				
			  try {   
			       // getHandle yields the server entity, and setPositionRotation moves it
			       // directly. Any exception, including one from a null methods array, is
			       // swallowed, so that stand just stays put this tick.
			       methods[1].invoke(methods[0].invoke(ent.get(0)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
			    catch (Exception ex) {
			    }
			}
			 	if(ent.get(1) != null) {

					// Each later stand adds 22.5 degrees, 360 divided by sixteen, so the ring is
					// evenly spaced.
					Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+22.5);

					
				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(1)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	

			 	if(ent.get(2) != null) {

					Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+45);
					
				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(2)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	
			 	
			 	if(ent.get(3) != null) {

					Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+67.5);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(3)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	
	
			 	if(ent.get(4) != null) {

					Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+90);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(4)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	
		 	
			 	if(ent.get(5) != null) {

					Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+112.5);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(5)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	

			 	if(ent.get(6) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+135);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(6)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	
		 	
			 	if(ent.get(7) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+157.5);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(7)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	

			 	if(ent.get(8) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+180);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(8)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}		
			
			 	if(ent.get(9) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+202.5);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(9)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}			
			 	if(ent.get(10) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+225);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(10)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}		
		
			 	if(ent.get(11) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+247.5);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(11)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}					
			
			 	if(ent.get(12) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+270);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(12)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}		
			
			 	if(ent.get(13) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+292.5);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(13)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}		
			
			 	if(ent.get(14) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+315);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(14)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}		
				
			 	if(ent.get(15) != null) {

				Location finalloc = degrees(new Location(loc.getWorld(),loc.getX(),height.get(name).doubleValue(),loc.getZ()), 4, degreesschijf.get(name).doubleValue()+337.5);

				  try {	   
				       methods[1].invoke(methods[0].invoke(ent.get(15)),finalloc.getX(),finalloc.getY(),finalloc.getZ(),finalloc.getYaw(),finalloc.getPitch());}
				    catch (Exception ex) {
				    }
				}	
			 	// Despawn stores "false" here; the check runs after placing, so the task ends on
			 	// its first run after despawn.
			 	if(RideSpawn.getRide().spawned.get(name) == "false") {
			 		cancel();
			 	}
				
				
			}
		 }; runnable.runTaskTimer(plugin, 0, 1);		
	}
    
// Reflective handles: CraftEntity#getHandle and the NMS entity's setPositionRotation
private final Method[] methods = ((Supplier<Method[]>) () -> {
    try {
      // The CraftBukkit package name carries the server version, so it is taken from the running
      // server's class.
      Method getHandle = Class.forName(Bukkit.getServer().getClass().getPackage().getName() + ".entity.CraftEntity").getDeclaredMethod("getHandle");
      return new Method[]{ getHandle, getHandle.getReturnType().getDeclaredMethod("setPositionRotation", Double.TYPE, Double.TYPE, Double.TYPE, Float.TYPE, Float.TYPE)};
    } catch (Exception ex) {
      // On failure, methods is null, and every move attempt then fails inside its try block.
      return null;
    }
 }).get();



/**
 * Returns the point radius blocks from loc at dgrs degrees, measured from +x toward +z, at loc's
 * height and facing away from loc. Example: loc (0, 64, 0), radius 4 and dgrs 90 give about (0,
 * 64, 4) with yaw 0, facing +z.
 */
public Location degrees(Location loc, double radius,double dgrs) {
	double x = loc.getX() + radius * Math.cos( dgrs * Math.PI / 180);
    double y = loc.getY();
    double z = loc.getZ() + radius * Math.sin( dgrs * Math.PI / 180);
    Location finalloc =  new Location(loc.getWorld(), x, y, z);
    // difference points from the new point back to the centre; negating it turns the stand
    // outward, and since both points share a y the pitch is 0.
    Vector difference = loc.toVector().clone().subtract(finalloc.toVector());
    finalloc.setDirection(difference.multiply(-1));
    return finalloc;
    }
	


}

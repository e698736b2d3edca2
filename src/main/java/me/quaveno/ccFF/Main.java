/*
 * Plugin entry point: on enable it sets up the ride classes and the ff command, and registers a
 * ProtocolLib listener on steer-vehicle packets. For a player whose vehicle is one of the stands
 * of a ride marked "true" in Ride.getRide().locked, the listener sets the packet's "d" field to
 * false before the server handles it. Ride names come from the Rides section of rides.yml, and
 * stands come from RideSpawn.getRide().entsmap. On disable, the same lookup removes every stand
 * still listed.
 */
package me.quaveno.ccFF;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.v1_15_R1.PacketPlayInSteerVehicle;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static String prefix = ChatColor.DARK_GRAY  + "[" + ChatColor.GOLD + "Teacups" + ChatColor.DARK_GRAY + "]";
    /**
     * Set in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static Main instance;
    
    
    public static Main getInstance() {
    	return instance;

    }
    
		   
    /**
     * Loaded once when the plugin object is built; the packet handler and onDisable both reload it
     * from disk.
     */
    File file = new File(getDataFolder(), "rides.yml");
	FileConfiguration fileconfig = YamlConfiguration.loadConfiguration(file);

    
    public void onEnable() {
	
	ProtocolLibrary.getProtocolManager().addPacketListener(
			new PacketAdapter(this, PacketType.Play.Client.STEER_VEHICLE ) {
				@SuppressWarnings("unchecked")
				@Override
				public void onPacketReceiving(PacketEvent e) {
					if (e.getPacketType() != PacketType.Play.Client.STEER_VEHICLE) return;
					if(!(e.getPacket().getHandle() instanceof PacketPlayInSteerVehicle)) return;
					
					// Re-read on each steer packet, so rides added to the file while the server
					// runs are matched.
					fileconfig = YamlConfiguration.loadConfiguration(file);
					if(!(fileconfig.getConfigurationSection("Rides") == null)) {
					for (String rideName : fileconfig.getConfigurationSection("Rides").getKeys(false)) {
					if(Ride.getRide().locked.get(rideName) == "true") {
						ArrayList<ArmorStand> ents = RideSpawn.getRide().entsmap.get(rideName);
				
						if(ents != null) {
						for(Entity ent : ents) {
							// Reference comparison: only the exact stand objects held in entsmap
							// count.
							if(e.getPlayer().getVehicle() == ent) {
									   // Clear the packet's "d" flag for riders of a locked ride
									   Field f = null; 
									try {
										f = PacketPlayInSteerVehicle.class.getDeclaredField("d");
									    f.setAccessible(true);
										f.set(e.getPacket().getHandle(), false);
							    	} catch (Exception ex) {
							    		// A failed reflective write is only printed, and the
							    		// packet then passes on unchanged.
							    		ex.printStackTrace();
							    	}
							}
						}
						}
					}
					}
}else {
return;
}
				}
			});    		
    	
    	

		fileconfig.options().copyDefaults();
		// Runs before instance is set, so getInstance still returns null at this point.
		LoadConfigManager();
		Main.instance = this;
		new RideListener(this);
		// These constructors store this plugin in static fields; Ride.Start schedules its timer
		// with the one set here.
		new Ride(this);
		new RideManager(this);
		new RideSpawn(this);
		new RideDespawn(this);
	


		getCommand("ff").setExecutor(new Cmds());

	    // Writes the bundled config.yml when the data folder has none; RideBeugels reads its
	    // Material and damage keys.
	    this.getConfig().options().copyDefaults(true);
	      saveDefaultConfig(); 
	    	    
    }
    
    private ConfigManager cfm;
    
    public void LoadConfigManager() {
     cfm = new ConfigManager();
     cfm.setup();
    }  
    
    public void onDisable() {

	    file = new File(getDataFolder(), "rides.yml");	
	    fileconfig = YamlConfiguration.loadConfiguration(file);
	if(fileconfig.getConfigurationSection("Rides") == null) {
		System.out.print("[Teacups] rides.yml empty!");
		return;
	}
for (String rideName : fileconfig.getConfigurationSection("Rides").getKeys(false)) {
		ArrayList<ArmorStand> ents = RideSpawn.getRide().entsmap.get(rideName);

	if(ents!=null) {
	for(Entity ent : ents) {
		ent.remove();
	}
	}
}
	}
}

/*
 * Lets players board ride stands by right-clicking them, and takes them off their vehicle when
 * they quit. For each ride name in rides.yml, a click on one of its stands seats the player unless
 * Ride's locked entry is "true"; either way the click is cancelled.
 */
package me.quaveno.ccFF;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class RideListener  implements Listener {
	public static Main plugin;
	public RideListener(Main main)
	{
		// Registration happens in the constructor, so building this once is enough, and each
		// further instance adds another set of handlers.
		main.getServer().getPluginManager().registerEvents(this, main);
		plugin = main;
	}
	private Main plugin2 = Main.getPlugin(Main.class);

	File file = new File(plugin2.getDataFolder(), "rides.yml");	
	FileConfiguration fileconfig = YamlConfiguration.loadConfiguration(file);
	 @EventHandler
	 public void onPlayerQuitEvent(PlayerQuitEvent e) {
	 	// Dismounts the leaving player from whatever they ride, not only from ride stands.
	 	if(e.getPlayer().getVehicle() != null) {
	 	e.getPlayer().getVehicle().removePassenger(e.getPlayer());
	 	}
	 }

	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractAtEntityEvent e){
	    
		 	
		fileconfig = YamlConfiguration.loadConfiguration(file);
		if(!(fileconfig.getConfigurationSection("Rides") == null)) {
		for (String rideName : fileconfig.getConfigurationSection("Rides").getKeys(false)) {

			// A missing entry counts as unlocked.
			if(Ride.getRide().locked.get(rideName) != "true") {
				ArrayList<ArmorStand> ents = RideSpawn.getRide().entsmap.get(rideName);
				if(ents != null) {
				for(Entity ent : ents) {
				if(e.getRightClicked() == ent) {
					ent.setPassenger(e.getPlayer());
					// Cancelling stops the click from also acting on the armor stand itself, such
					// as swapping its equipment.
					e.setCancelled(true);
				}
				}
				}
			}else {
				ArrayList<ArmorStand> ents = RideSpawn.getRide().entsmap.get(rideName);
				if(ents != null) {
					for(Entity ent : ents) {
						if(e.getRightClicked() == ent) {
							e.setCancelled(true);
						}
					}
				}
			}
		}
		}else {
			return;
		}
	}	
		}

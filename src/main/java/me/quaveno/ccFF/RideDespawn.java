/*
 * Despawn ejects every rider from the named ride's stands, then removes the stands and sets
 * RideSpawn's spawned entry to "false", which makes Ride's per-tick task cancel itself.
 */
package me.quaveno.ccFF;

import java.util.ArrayList;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class RideDespawn {
	private static RideDespawn r;
	
	private RideDespawn() {}
	static public RideDespawn getRide() {
		if(r == null) {
			r = new RideDespawn();
		}
		return r;
	}
	static Main plugin;
		
	public RideDespawn(Main pl){
        plugin = pl;
	}
	
public void Despawn(String name) {
			ArrayList<ArmorStand> ents = RideSpawn.getRide().entsmap.get(name);
			
			for(Entity ent : ents) {
				ent.eject();
			}
			for(Entity ent : ents) {
				ent.remove();
			}
			RideSpawn.getRide().spawned.put(name, "false");
}
		
}

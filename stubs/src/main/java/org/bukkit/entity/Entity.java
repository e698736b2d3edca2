// Stand-in for Bukkit's Entity: something in a world that can carry and ride others.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();

	void remove();

	boolean eject();

	boolean setPassenger(Entity passenger);

	boolean removePassenger(Entity passenger);

	Entity getVehicle();
}

// Stand-in for Bukkit's World: a named world that entities are spawned in.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {
	String getName();

	<T extends Entity> T spawn(Location location, Class<T> clazz);
}

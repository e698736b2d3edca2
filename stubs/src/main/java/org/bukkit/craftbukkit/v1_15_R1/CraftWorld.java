// Stand-in for CraftBukkit's CraftWorld: a world that holds entities and spawns armor stands.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class CraftWorld implements World {
	private final String name;
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();

	public CraftWorld(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		if (clazz != ArmorStand.class) {
			throw new IllegalArgumentException("This world spawns armor stands only, not " + clazz.getSimpleName());
		}
		return clazz.cast(new CraftArmorStand(this, location));
	}

	/**
	 * The entities in the world, in the order they came; each entity adds and removes itself.
	 */
	public List<CraftEntity> getEntities() {
		return entities;
	}

	public CraftEntity getEntity(String name) {
		for (CraftEntity entity : entities) {
			if (name.equals(entity.getName())) {
				return entity;
			}
		}
		throw new IllegalArgumentException("No entity named " + name);
	}
}

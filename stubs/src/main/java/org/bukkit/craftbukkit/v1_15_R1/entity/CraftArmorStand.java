// Stand-in for CraftBukkit's CraftArmorStand: an armor stand of the stand-in world.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

/**
 * Settings are only stored; a helmet never set reads null, unlike CraftBukkit's air item.
 */
public class CraftArmorStand extends CraftEntity implements ArmorStand {
	private boolean gravity = true;
	private boolean visible = true;
	private ItemStack helmet;

	public CraftArmorStand(CraftWorld world, Location location) {
		super(world, location);
	}

	@Override
	public void setCustomName(String name) {
		this.name = name;
	}

	public boolean hasGravity() {
		return gravity;
	}

	@Override
	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	@Override
	public void setHelmet(ItemStack item) {
		this.helmet = item;
	}
}

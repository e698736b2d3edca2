// Stand-in for Bukkit's ArmorStand: a named stand that can wear a helmet.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends Entity {
	void setCustomName(String name);

	void setGravity(boolean gravity);

	void setVisible(boolean visible);

	void setHelmet(ItemStack item);
}

// Stand-in for Bukkit's Material: a few of the game's item kinds.
package org.bukkit;

public enum Material {
	STONE, DIAMOND_HOE;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}

package me.quaveno.ccFF;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

/**
 * Sets the helmet of every stand of a ride from the config key Material, with the damage value
 * Locked_Damage when the restraints close and Damage, as at spawn, when they open.
 */
public class RideBeugels {
	private static RideBeugels r;
	
	private RideBeugels() {}
	static public RideBeugels getRide() {
		if(r == null) {
			r = new RideBeugels();
		}
		return r;
	}

	private Main plugin2 = Main.getPlugin(Main.class);
	
	/**
	 * Needs the ride in entsmap. Locked_Damage must parse as a short (-32768 to 32767), or
	 * Short.parseShort throws.
	 */
	public void beugelssluiten(String name) {
			String material = plugin2.getConfig().getString("Material");
			String damage = plugin2.getConfig().getString("Locked_Damage");
			for (ArmorStand ent : RideSpawn.getRide().entsmap.get(name)) {
			// A new stack per stand, so no two stands share one ItemStack.
			ItemStack stack = new ItemStack(Material.getMaterial(material));
			stack.setDurability((Short.parseShort(damage)));
			ent.setHelmet(stack);
		    }
		}

	public void beugelsopenen(String name) {
			String material = plugin2.getConfig().getString("Material");
			String damage = plugin2.getConfig().getString("Damage");
			for (ArmorStand ent : RideSpawn.getRide().entsmap.get(name)) {
			ItemStack stack = new ItemStack(Material.getMaterial(material));
			stack.setDurability((Short.parseShort(damage)));
			ent.setHelmet(stack);
		    }
	}
}

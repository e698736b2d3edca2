// Stand-in for CraftBukkit's CraftPlayer: a player played at the console, whose messages are printed.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.entity.Player;

public class CraftPlayer extends CraftEntity implements Player {
	private boolean op;

	public CraftPlayer(CraftWorld world, String name, Location location) {
		super(world, location);
		this.name = name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * A player has no permissions of their own; an operator has them all.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}

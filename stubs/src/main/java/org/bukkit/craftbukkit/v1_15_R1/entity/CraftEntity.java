// Stand-in for CraftBukkit's CraftEntity: an entity of the stand-in world, placed through the game server's entity it wraps.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.entity.Entity;

public class CraftEntity implements Entity {
	private final net.minecraft.server.v1_15_R1.Entity handle = new net.minecraft.server.v1_15_R1.Entity();
	private final CraftWorld world;
	private final List<CraftEntity> passengers = new ArrayList<CraftEntity>();
	private CraftEntity vehicle;
	protected String name;

	public CraftEntity(CraftWorld world, Location location) {
		this.world = world;
		handle.setPositionRotation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		world.getEntities().add(this);
	}

	public net.minecraft.server.v1_15_R1.Entity getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	@Override
	public Location getLocation() {
		return new Location(world, handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch);
	}

	/**
	 * Takes the entity out of its world; riders and vehicle are left as they are.
	 */
	@Override
	public void remove() {
		world.getEntities().remove(this);
	}

	@Override
	public boolean eject() {
		for (CraftEntity passenger : passengers) {
			passenger.vehicle = null;
		}
		boolean ejected = !passengers.isEmpty();
		passengers.clear();
		return ejected;
	}

	/**
	 * Ejects this entity's riders first, then refuses a rider that this entity itself rides, which
	 * would close a loop. A rider leaves the vehicle it had.
	 */
	@Override
	public boolean setPassenger(Entity passenger) {
		eject();
		CraftEntity rider = (CraftEntity) passenger;
		for (CraftEntity carrier = this; carrier != null; carrier = carrier.vehicle) {
			if (carrier == rider) {
				return false;
			}
		}
		if (rider.vehicle != null) {
			rider.vehicle.removePassenger(rider);
		}
		rider.vehicle = this;
		passengers.add(rider);
		return true;
	}

	@Override
	public boolean removePassenger(Entity passenger) {
		if (!passengers.remove(passenger)) {
			return false;
		}
		((CraftEntity) passenger).vehicle = null;
		return true;
	}

	@Override
	public Entity getVehicle() {
		return vehicle;
	}
}

// Stand-in for the game server's own entity: where it stands and where it looks.
package net.minecraft.server.v1_15_R1;

public class Entity {
	public double locX;
	public double locY;
	public double locZ;
	public float yaw;
	public float pitch;

	public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
		this.locX = x;
		this.locY = y;
		this.locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
}

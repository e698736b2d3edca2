// Stand-in for the game server's steer-vehicle packet: a rider's sideways and forward input, jump and unmount.
package net.minecraft.server.v1_15_R1;

public class PacketPlayInSteerVehicle {
	private float a;
	private float b;
	private boolean c;
	private boolean d;

	public PacketPlayInSteerVehicle(float sideways, float forward, boolean jump, boolean unmount) {
		this.a = sideways;
		this.b = forward;
		this.c = jump;
		this.d = unmount;
	}

	public boolean isUnmount() {
		return d;
	}
}

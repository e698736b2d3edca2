// Stand-in for the game server's steer-vehicle packet: here only its unmount flag, which the plug-in clears.
package net.minecraft.server.v1_15_R1;

public class PacketPlayInSteerVehicle {
	private boolean d;

	public PacketPlayInSteerVehicle(boolean unmount) {
		this.d = unmount;
	}

	public boolean isUnmount() {
		return d;
	}
}

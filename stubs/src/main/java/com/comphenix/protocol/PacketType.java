// Stand-in for ProtocolLib's PacketType: the kinds of packet a listener can ask for.
package com.comphenix.protocol;

public class PacketType {
	public static class Play {
		public static class Client {
			public static final PacketType STEER_VEHICLE = new PacketType();
		}
	}
}

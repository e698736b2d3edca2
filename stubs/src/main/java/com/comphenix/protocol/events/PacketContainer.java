// Stand-in for ProtocolLib's PacketContainer: the server's packet object with its type.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

public class PacketContainer {
	private final PacketType type;
	private final Object handle;

	public PacketContainer(PacketType type, Object handle) {
		this.type = type;
		this.handle = handle;
	}

	public PacketType getType() {
		return type;
	}

	public Object getHandle() {
		return handle;
	}
}

// Stand-in for ProtocolLib's PacketAdapter: a plug-in's listener for some packet types.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter {
	private final List<PacketType> types;

	public PacketAdapter(JavaPlugin plugin, PacketType... types) {
		this.types = Arrays.asList(types);
	}

	public List<PacketType> getTypes() {
		return types;
	}

	public void onPacketReceiving(PacketEvent event) {
	}
}

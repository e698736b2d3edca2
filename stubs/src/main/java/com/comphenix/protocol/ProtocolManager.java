// Stand-in for ProtocolLib's ProtocolManager: passes the packets that clients send through the listeners.
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new ArrayList<PacketAdapter>();

	public void addPacketListener(PacketAdapter listener) {
		listeners.add(listener);
	}

	/**
	 * Each listener that asked for the packet's type may change the packet before the server reads it.
	 */
	public void receiveClientPacket(Player player, PacketContainer packet) {
		PacketEvent event = new PacketEvent(packet, player);
		for (PacketAdapter listener : listeners) {
			if (listener.getTypes().contains(packet.getType())) {
				listener.onPacketReceiving(event);
			}
		}
	}
}

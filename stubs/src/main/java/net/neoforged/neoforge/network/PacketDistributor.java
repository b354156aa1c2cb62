// Stand-in for NeoForge's PacketDistributor: the client's handler runs in process.
package net.neoforged.neoforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public class PacketDistributor {
	public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, ServerPlayer>> TO_CLIENT = new HashMap<>();
	public static void sendToPlayer(ServerPlayer p, CustomPacketPayload a) { TO_CLIENT.get(a.type()).accept(a, p); }
	// every player of the level tracks all its chunks
	public static void sendToPlayersTrackingChunk(ServerLevel l, net.minecraft.world.level.ChunkPos c, CustomPacketPayload a) {
		for (var p : l.players()) sendToPlayer(p, a);
	}
}

// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		deliver(player, payload);
		for (CustomPacketPayload p : payloads) deliver(player, p);
	}
	/** Stand-in: every player of the level tracks all its chunks. */
	public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunk, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		sendToPlayersInDimension(level, payload, payloads);
	}
	public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (ServerPlayer player : level.players()) sendToPlayer(player, payload, payloads);
	}
	private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
		var entry = (PayloadRegistrar.Entry<T>) PayloadRegistrar.TO_CLIENT.get(payload.type().id());
		if (entry == null) throw new IllegalStateException("Payload not registered for the client: " + payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
		entry.codec().encode(buf, payload);
		entry.handler().handle(entry.codec().decode(buf), () -> player);
	}
}

/*
 * Keeps clients' copies of component filters and held water flows in step with the server using
 * one Sync payload. The server sends a filter's packed endpoint masks when a chunk is sent and
 * when a filter changes or is removed. It also sends control values that clear one chunk's filters
 * on unwatch, or all of them at login. The client handler decodes each payload into CLIENT or
 * HydrophobicWaterlogging.CLIENT_FLOWS through apply.
 */
package com.drarezo.chromaticredstone.network;

import com.drarezo.chromaticredstone.block.HydrophobicWaterlogging;
import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterEndpoint;
import com.drarezo.chromaticredstone.filter.FilterSavedData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class FilterNetwork {
    /**
     * Client-side filters keyed by packed BlockPos; Sync packets fill them and clientFilter reads
     * them.
     */
    private static final Map<Long, ComponentFilter> CLIENT = new ConcurrentHashMap<>();

    /** A byte per FilterEndpoint or, with block "flow", a held water amount; 0 forgets pos, -1 chunk pos, -2 all. */
    public record Sync(long pos, int value, String block) implements CustomPacketPayload {
        public static final Type<Sync> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cre", "filter"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Sync> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_LONG, Sync::pos, ByteBufCodecs.INT, Sync::value,
                ByteBufCodecs.STRING_UTF8, Sync::block, Sync::new);

        @Override
        public Type<Sync> type() {
            return TYPE;
        }
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Payloads go from server to client only, and "1" is the protocol version given to the
        // registrar.
        event.registrar("1").playToClient(Sync.TYPE, Sync.STREAM_CODEC, (payload, context) -> {
            int value = payload.value();
            if (payload.block().equals("flow")) apply(HydrophobicWaterlogging.CLIENT_FLOWS, payload.pos(), value, value);
            else apply(CLIENT, payload.pos(), value,
                    new ComponentFilter((byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24), payload.block(), null));
        });
    }

    private static <V> void apply(Map<Long, V> copy, long pos, int value, V entry) {
        // Negative values clear entries: below -1 everything is removed, while -1 removes the keys
        // whose chunk long equals pos. For example, -1 with chunk (0,0) drops every entry with
        // block x and z from 0 to 15.
        if (value < 0) copy.keySet().removeIf(at -> value < -1 || ChunkPos.asLong(BlockPos.of(at)) == pos);
        else if (value == 0) copy.remove(pos);
        else copy.put(pos, entry);
    }

    public static ComponentFilter clientFilter(BlockPos pos) {
        return CLIENT.get(pos.asLong());
    }

    // Forgets an earlier world's filters.
    public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) PacketDistributor.sendToPlayer(p, new Sync(0, -2, ""));
    }

    public static void chunkSent(ChunkWatchEvent.Sent event) {
        // Each filter saved in that chunk is sent to the player who just received it.
        FilterSavedData.get(event.getLevel()).forEachInChunk(event.getPos(),
                (pos, filter) -> PacketDistributor.sendToPlayer(event.getPlayer(), sync(pos, filter)));
    }

    public static void chunkUnwatched(ChunkWatchEvent.UnWatch event) {
        // Value -1 with the chunk's long makes the client drop every filter in that chunk.
        PacketDistributor.sendToPlayer(event.getPlayer(), new Sync(event.getPos().toLong(), -1, ""));
    }

    public static void removed(ServerLevel level, BlockPos pos) {
        changed(level, pos, null);
    }

    public static void changed(ServerLevel level, BlockPos pos, ComponentFilter filter) {
        // The sync goes to every player tracking the chunk that contains pos.
        PacketDistributor.sendToPlayersTrackingChunk(level, new ChunkPos(pos), sync(pos.asLong(), filter));
    }

    private static Sync sync(long pos, ComponentFilter filter) {
        // A null filter packs as value 0, which the client treats as forgetting the position.
        if (filter == null) return new Sync(pos, 0, "");
        int masks = 0;
        // Each endpoint's mask takes the byte at its ordinal: masks 1 and 4 for ordinals 0 and 1
        // give 1 | 4 << 8 = 1025. A filter whose masks are all zero also packs as 0 and arrives as
        // a removal.
        for (FilterEndpoint e : FilterEndpoint.values()) masks |= filter.mask(e) << 8 * e.ordinal();
        return new Sync(pos, masks, filter.blockId());
    }
}

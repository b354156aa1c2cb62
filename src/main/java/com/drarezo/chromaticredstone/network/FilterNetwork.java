package com.drarezo.chromaticredstone.network;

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
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Mirrors the filters of watched chunks to each client's copy. */
public final class FilterNetwork {
    // The client's copy, by BlockPos.asLong; filled and cleared only by the payload handlers below.
    private static final Map<Long, ComponentFilter> CLIENT = new ConcurrentHashMap<>();

    private FilterNetwork() {
    }

    /** One filter; all masks zero means it was removed. Masks are packed input, output, left, right (low byte first). */
    public record Sync(long pos, int masks, String block) implements CustomPacketPayload {
        public static final Type<Sync> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cre", "filter"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Sync> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_LONG, Sync::pos, ByteBufCodecs.INT, Sync::masks, ByteBufCodecs.STRING_UTF8, Sync::block, Sync::new);

        static Sync of(BlockPos pos, ComponentFilter f) {
            int masks = f.mask(FilterEndpoint.INPUT) | f.mask(FilterEndpoint.OUTPUT) << 8
                    | f.mask(FilterEndpoint.LEFT) << 16 | f.mask(FilterEndpoint.RIGHT) << 24;
            return new Sync(pos.asLong(), masks, f.blockId());
        }

        @Override
        public Type<Sync> type() {
            return TYPE;
        }
    }

    /** Forget the filters of one chunk, or all of them when all is set. */
    public record Forget(long chunk, boolean all) implements CustomPacketPayload {
        public static final Type<Forget> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cre", "filter_forget"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Forget> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_LONG, Forget::chunk, ByteBufCodecs.BOOL, Forget::all, Forget::new);

        @Override
        public Type<Forget> type() {
            return TYPE;
        }
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(Sync.TYPE, Sync.STREAM_CODEC, (payload, context) -> {
            int m = payload.masks();
            if (m == 0) CLIENT.remove(payload.pos());
            else CLIENT.put(payload.pos(), new ComponentFilter((byte) m, (byte) (m >> 8), (byte) (m >> 16),
                    (byte) (m >> 24), payload.block(), null));
        });
        registrar.playToClient(Forget.TYPE, Forget.STREAM_CODEC, (payload, context) ->
                CLIENT.keySet().removeIf(pos -> payload.all() || ChunkPos.asLong(BlockPos.of(pos)) == payload.chunk()));
        HydrophobicFlowNetwork.register(registrar);
    }

    /** The client's copy of the filter at pos, or null. */
    public static ComponentFilter clientFilter(BlockPos pos) {
        return CLIENT.get(pos.asLong());
    }

    // The client may still hold filters of an earlier world; its chunks follow through chunkSent.
    public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) PacketDistributor.sendToPlayer(player, new Forget(0, true));
    }

    public static void chunkSent(ChunkWatchEvent.Sent event) {
        ServerPlayer player = event.getPlayer();
        FilterSavedData.get(event.getLevel()).forEachInChunk(event.getPos(),
                (pos, filter) -> PacketDistributor.sendToPlayer(player, Sync.of(BlockPos.of(pos), filter)));
    }

    public static void chunkUnwatched(ChunkWatchEvent.UnWatch event) {
        PacketDistributor.sendToPlayer(event.getPlayer(), new Forget(event.getPos().toLong(), false));
    }

    public static void removed(ServerLevel level, BlockPos pos) {
        PacketDistributor.sendToPlayersTrackingChunk(level, new ChunkPos(pos), new Sync(pos.asLong(), 0, ""));
    }

    public static void changed(ServerLevel level, BlockPos pos, ComponentFilter filter) {
        PacketDistributor.sendToPlayersTrackingChunk(level, new ChunkPos(pos), Sync.of(pos, filter));
    }
}

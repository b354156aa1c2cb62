package com.drarezo.chromaticredstone.network;

import com.drarezo.chromaticredstone.block.HydrophobicWaterlogging;

import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Mirrors the held flowing water amounts of watched chunks into the client's copy. */
public final class HydrophobicFlowNetwork {
    private HydrophobicFlowNetwork() {
    }

    /** Amounts at positions (0 forgets one); reset first forgets everything held in the chunk. */
    public record FlowPayload(long chunk, boolean reset, long[] positions, int[] amounts) implements CustomPacketPayload {
        public static final Type<FlowPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cre", "hydrophobic_flow"));
        public static final StreamCodec<FriendlyByteBuf, FlowPayload> STREAM_CODEC = StreamCodec.of((buf, payload) -> {
            buf.writeLong(payload.chunk);
            buf.writeBoolean(payload.reset);
            buf.writeLongArray(payload.positions);
            buf.writeVarIntArray(payload.amounts);
        }, buf -> new FlowPayload(buf.readLong(), buf.readBoolean(), buf.readLongArray(), buf.readVarIntArray()));

        @Override
        public Type<FlowPayload> type() {
            return TYPE;
        }
    }

    public static void register(PayloadRegistrar registrar) {
        registrar.playToClient(FlowPayload.TYPE, FlowPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> apply(payload)));
    }

    private static void apply(FlowPayload payload) {
        Long2IntMap flows = HydrophobicWaterlogging.CLIENT_FLOWS;
        if (payload.reset()) {
            for (LongIterator it = flows.keySet().iterator(); it.hasNext(); )
                if (chunkOf(it.nextLong()) == payload.chunk()) it.remove();
        }
        for (int i = 0; i < payload.positions().length; i++) {
            if (payload.amounts()[i] == 0) flows.remove(payload.positions()[i]);
            else flows.put(payload.positions()[i], payload.amounts()[i]);
        }
    }

    private static long chunkOf(long pos) {
        return new ChunkPos(BlockPos.of(pos)).toLong();
    }

    public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        LongSet chunks = new LongOpenHashSet();
        for (long pos : HydrophobicWaterlogging.flows(player.level()).keySet()) chunks.add(chunkOf(pos));
        for (long chunk : chunks) sendChunk(player, player.level(), chunk);
    }

    public static void chunkSent(ChunkWatchEvent.Sent event) {
        sendChunk(event.getPlayer(), event.getLevel(), event.getPos().toLong());
    }

    public static void chunkUnwatched(ChunkWatchEvent.UnWatch event) {
        PacketDistributor.sendToPlayer(event.getPlayer(), new FlowPayload(event.getPos().toLong(), true, new long[0], new int[0]));
    }

    /** Sends one changed amount (0: no longer held) to the players tracking its chunk. */
    public static void changed(ServerLevel level, BlockPos pos, int amount) {
        ChunkPos chunk = new ChunkPos(pos);
        PacketDistributor.sendToPlayersTrackingChunk(level, chunk,
                new FlowPayload(chunk.toLong(), false, new long[]{pos.asLong()}, new int[]{amount}));
    }

    private static void sendChunk(ServerPlayer player, LevelAccessor level, long chunk) {
        Long2IntMap flows = HydrophobicWaterlogging.flows(level);
        long[] positions = flows.keySet().longStream().filter(pos -> chunkOf(pos) == chunk).toArray();
        if (positions.length == 0) return;
        int[] amounts = new int[positions.length];
        for (int i = 0; i < positions.length; i++) amounts[i] = flows.get(positions[i]);
        PacketDistributor.sendToPlayer(player, new FlowPayload(chunk, true, positions, amounts));
    }
}

/*
 * Sends flow state to clients as FilterNetwork.Sync packets tagged "flow". A player gets a (0, -2)
 * sync on login. Each chunk sent to a player is followed by a -1 sync keyed by that chunk's packed
 * long, then one sync per stored flow inside it. Unwatching a chunk sends only the -1 sync. A
 * single block change goes to every player tracking its chunk.
 */
package com.drarezo.chromaticredstone.network;

import com.drarezo.chromaticredstone.block.HydrophobicWaterlogging;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class HydrophobicFlowNetwork {
    private static FilterNetwork.Sync flow(long pos, int amount) {
        return new FilterNetwork.Sync(pos, amount, "flow");
    }

    public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) PacketDistributor.sendToPlayer(p, flow(0, -2));
    }

    public static void chunkSent(ChunkWatchEvent.Sent event) {
        long chunk = event.getPos().toLong();
        PacketDistributor.sendToPlayer(event.getPlayer(), flow(chunk, -1));
        // Every flow in the level is scanned for each chunk sent, so the cost grows with the
        // level's total flow count, not the chunk's.
        HydrophobicWaterlogging.flows(event.getLevel()).forEach((pos, amount) -> {
            // Each key is a packed BlockPos long; it is unpacked and reduced to its chunk's packed
            // long so it can be compared with the sent chunk.
            if (ChunkPos.asLong(BlockPos.of(pos)) == chunk)
                PacketDistributor.sendToPlayer(event.getPlayer(), flow(pos, amount));
        });
    }

    public static void chunkUnwatched(ChunkWatchEvent.UnWatch event) {
        PacketDistributor.sendToPlayer(event.getPlayer(), flow(event.getPos().toLong(), -1));
    }

    public static void changed(ServerLevel level, BlockPos pos, int amount) {
        PacketDistributor.sendToPlayersTrackingChunk(level, new ChunkPos(pos), flow(pos.asLong(), amount));
    }
}

package com.drarezo.chromaticredstone.world;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterEndpoint;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.filter.FilterSavedData;
import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.joml.Vector3f;

/** Shows filters as particles in their channels' colours. */
public final class FilterParticleHandler {
    private static final int INTERVAL = 20;
    private static final int CHUNK_RADIUS = 2;

    private FilterParticleHandler() {
    }

    public static void serverTick(ServerTickEvent.Post event) {
        if (!ChromaticConfig.PERSISTENT_FILTER_PARTICLES.get() || !ChromaticConfig.COMPONENT_FILTERS.get()
                || event.getServer().getTickCount() % INTERVAL != 0) return;
        for (ServerLevel level : event.getServer().getAllLevels()) {
            // A chunk near two players is shown once.
            LongSet chunks = new LongOpenHashSet();
            for (ServerPlayer player : level.players()) {
                ChunkPos center = player.chunkPosition();
                for (int x = -CHUNK_RADIUS; x <= CHUNK_RADIUS; x++)
                    for (int z = -CHUNK_RADIUS; z <= CHUNK_RADIUS; z++)
                        chunks.add(ChunkPos.asLong(center.x + x, center.z + z));
            }
            FilterSavedData data = FilterSavedData.get(level);
            for (LongIterator it = chunks.iterator(); it.hasNext();) {
                data.forEachInChunk(new ChunkPos(it.nextLong()), (position, stored) -> {
                    BlockPos pos = BlockPos.of(position);
                    // FilterManager.get drops a stale filter instead of showing it.
                    ComponentFilter filter = FilterManager.get(level, pos);
                    if (filter != null) show(level, pos, filter);
                });
            }
        }
    }

    public static void show(ServerLevel level, BlockPos pos, ComponentFilter filter) {
        int bits = 0;
        for (FilterEndpoint endpoint : FilterEndpoint.values()) bits |= filter.mask(endpoint);
        for (SignalChannel channel : SignalChannel.values()) {
            if ((bits & channel.bit()) == 0) continue;
            int color = ChannelMask.byBits(channel.bit()).torchColor();
            Vector3f rgb = new Vector3f((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F);
            level.sendParticles(new DustParticleOptions(rgb, 1.0F),
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 4, 0.3, 0.3, 0.3, 0.0);
        }
    }
}

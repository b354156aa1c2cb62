/*
 * Once every 20 server ticks, when persistent particles and component filters are both enabled,
 * shows coloured particles at each stored filter in the 5x5 chunks around every player, level by
 * level. show spawns one puff per channel used in any endpoint mask. FilterInteractionHandler also
 * calls it when a filter changes.
 */
package com.drarezo.chromaticredstone.world;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterEndpoint;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.filter.FilterSavedData;
import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.joml.Vector3f;

public final class FilterParticleHandler {
    public static void serverTick(ServerTickEvent.Post event) {
        if (!ChromaticConfig.PERSISTENT_FILTER_PARTICLES.get() || !ChromaticConfig.COMPONENT_FILTERS.get()
                || event.getServer().getTickCount() % 20 != 0) return;
        for (ServerLevel level : event.getServer().getAllLevels()) {
            // The set merges the overlapping areas of nearby players, so each chunk is scanned
            // once.
            Set<ChunkPos> chunks = new HashSet<>();
            // A radius of 2 covers 25 chunks per player.
            for (ServerPlayer player : level.players()) for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++)
                chunks.add(new ChunkPos(player.chunkPosition().x + x, player.chunkPosition().z + z));
            for (ChunkPos chunk : chunks) FilterSavedData.get(level).forEachInChunk(chunk, (pos, stored) -> {
                ComponentFilter filter = FilterManager.get(level, BlockPos.of(pos)); // drops a stale one
                if (filter != null) show(level, BlockPos.of(pos), filter);
            });
        }
    }

    public static void show(ServerLevel level, BlockPos pos, ComponentFilter filter) {
        int bits = 0;
        // The union over all endpoints: input 1 and left 4 give 5, so red and yellow puffs.
        for (FilterEndpoint endpoint : FilterEndpoint.values()) bits |= filter.mask(endpoint);
        for (SignalChannel channel : SignalChannel.values()) if ((bits & channel.bit()) != 0) {
            // Single-channel masks 1, 2 and 4 are RED, BLUE and YELLOW, so the puff uses the torch
            // colour, not SignalChannel.color.
            int color = ChannelMask.byBits(channel.bit()).torchColor();
            // The packed RGB is split and scaled to 0..1: 0x3366FF gives (0.2, 0.4, 1.0). Four
            // particles spread 0.3 around the block centre, with no speed.
            level.sendParticles(new DustParticleOptions(new Vector3f(color >> 16 & 255, color >> 8 & 255, color & 255).div(255), 1),
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 4, 0.3, 0.3, 0.3, 0);
        }
    }
}

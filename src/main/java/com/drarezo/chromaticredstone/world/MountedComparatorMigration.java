/*
 * On each chunk load in a server level, swaps every plain comparator block entity that stands on a
 * sealed comparator block for a mounted comparator block entity. The old entity's output signal
 * carries over. Client-side loads return at once.
 */
package com.drarezo.chromaticredstone.world;

import com.drarezo.chromaticredstone.block.SealedComparatorBlock;
import com.drarezo.chromaticredstone.block.entity.MountedComparatorBlockEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ComparatorBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.event.level.ChunkEvent;

public final class MountedComparatorMigration {
    public static void chunkLoaded(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel)) return;
        LevelChunk chunk = event.getChunk();
        // Iterates a snapshot because setBlockEntity changes the chunk's block entity map during
        // the loop. Entities that are already mounted are skipped, so a later load of the same
        // chunk replaces nothing again.
        for (BlockEntity entity : List.copyOf(chunk.getBlockEntities().values()))
            if (entity instanceof ComparatorBlockEntity old && !(entity instanceof MountedComparatorBlockEntity)
                    && entity.getBlockState().getBlock() instanceof SealedComparatorBlock) {
                MountedComparatorBlockEntity mounted =
                        new MountedComparatorBlockEntity(entity.getBlockPos(), entity.getBlockState());
                mounted.setOutputSignal(old.getOutputSignal());
                chunk.setBlockEntity(mounted);
            }
    }
}

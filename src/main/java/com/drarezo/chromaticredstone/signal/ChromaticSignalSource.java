package com.drarezo.chromaticredstone.signal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/**
 * A block that emits on the chromatic channels. As in vanilla getSignal, direction points from the
 * asking block to pos.
 */
public interface ChromaticSignalSource {
    int chromaticSignal(Level level, BlockPos pos, Direction direction, SignalChannel channel);

    /** Strong power through a conductor; none unless the source says otherwise. */
    default int chromaticDirectSignal(Level level, BlockPos pos, Direction direction, SignalChannel channel) {
        return 0;
    }
}

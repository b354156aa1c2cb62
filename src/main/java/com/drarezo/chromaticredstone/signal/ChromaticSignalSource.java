/*
 * Implemented by blocks that emit per-channel strengths. ChromaticSignals reads chromaticSignal
 * for plain emission and chromaticDirectSignal when power passes through a conductor.
 */
package com.drarezo.chromaticredstone.signal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public interface ChromaticSignalSource {
    int chromaticSignal(Level level, BlockPos pos, Direction direction, SignalChannel channel);

    /**
     * The 0 default means the source never powers through a conductor.
     */
    default int chromaticDirectSignal(Level level, BlockPos pos, Direction direction, SignalChannel channel) {
        return 0;
    }
}

/*
 * Computes per-channel signal strength the way vanilla computes weak and strong power. The private
 * at() takes a block's own emission and, if the block is a conductor, the strongest direct
 * emission from its other neighbours. emitted() picks the emitter type in order: a
 * ChromaticSignalSource, a diode that DiodeSignals handles, then vanilla power passed through the
 * FilterManager rules. directionalValue folds these readings over the channels in a bitmask.
 */
package com.drarezo.chromaticredstone.signal;

import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** As in vanilla getSignal, direction points from the asker to pos. */
public final class ChromaticSignals {
    /**
     * The excluded side is the asker's own, so a block is never fed its own output back through a
     * conductor.
     */
    public static int at(Level level, BlockPos pos, Direction direction, SignalChannel channel) {
        return at(level, pos, direction, direction.getOpposite(), channel);
    }

    /**
     * Reads all six sides and keeps the weakest requested channel: with bits 3, red at 10 and blue
     * at 4, the result is 4.
     */
    public static int requiredValue(Level level, BlockPos pos, int bits) {
        return directionalValue(level, pos, null, bits, true);
    }

    /** From one side (null: all); the weakest channel if requireAll, else the strongest. */
    public static int directionalValue(Level level, BlockPos pos, Direction inputDirection, int bits,
            boolean requireAll) {
        // -1 marks that no channel has been read yet, so the first channel seeds the result
        // instead of being folded against 0.
        int result = -1;
        for (SignalChannel channel : SignalChannel.values()) {
            if ((bits & channel.bit()) == 0) continue;
            int best = 0;
            // The neighbour at pos.relative(side) is asked with direction side, which points from
            // pos toward it, matching the class rule.
            for (Direction side : Direction.values()) if (inputDirection == null || side == inputDirection)
                best = Math.max(best, at(level, pos.relative(side), side, channel));
            // With bits 5, red best 12 and yellow best 7, requireAll gives 7 and otherwise 12.
            result = result < 0 ? best : requireAll ? Math.min(result, best) : Math.max(result, best);
        }
        // Bits that select no channel leave result at -1, so 0 is returned.
        return Math.max(result, 0);
    }

    /**
     * True once any channel of the mask reaches the support at above 0, ignoring power that
     * arrives from exceptSide.
     */
    public static boolean powersAttachedBlock(Level level, BlockPos supportPos, Direction towardSupport,
            Direction exceptSide, ChannelMask mask) {
        for (SignalChannel channel : mask.channels())
            if (at(level, supportPos, towardSupport, exceptSide, channel) > 0) return true;
        return false;
    }

    // A conductor adds the strongest direct signal it gets, except from that side.
    private static int at(Level level, BlockPos pos, Direction dir, Direction except, SignalChannel channel) {
        int best = emitted(level, pos, dir, channel, false);
        // The neighbour's direct signal counts here, mirroring vanilla strong power through a
        // solid block.
        if (level.getBlockState(pos).isRedstoneConductor(level, pos)) for (Direction side : Direction.values())
            if (side != except) best = Math.max(best, emitted(level, pos.relative(side), side, channel, true));
        return best;
    }

    private static int emitted(Level level, BlockPos pos, Direction dir, SignalChannel channel, boolean direct) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof ChromaticSignalSource s) return direct
                ? s.chromaticDirectSignal(level, pos, dir, channel) : s.chromaticSignal(level, pos, dir, channel);
        // FACING points to the back, so dir equal to FACING means the asker sits at the diode's
        // front, the only side that receives output.
        if (DiodeSignals.handlesOutput(level, pos))
            return state.getValue(BlockStateProperties.HORIZONTAL_FACING) == dir
                    ? DiodeSignals.output(level, pos, channel) : 0;
        // Red skips the filter lookup; any other channel needs a filter that maps it to an input
        // channel.
        ComponentFilter filter = channel == SignalChannel.RED ? null : FilterManager.get(level, pos);
        if (channel == SignalChannel.RED ? !FilterManager.emitsVanillaRed(level, pos)
                : filter == null || FilterManager.mappedInput(filter, channel) == null) return 0;
        // A block that passes the checks reports its vanilla strength unchanged on that channel.
        return direct ? FilterManager.rawVanillaDirectSignal(level, pos, dir)
                : FilterManager.rawVanillaSignal(level, pos, dir);
    }
}

package com.drarezo.chromaticredstone.signal;

import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Per-channel signal queries. As in vanilla getSignal, direction points from the asker to pos. */
public final class ChromaticSignals {
    private static final Direction[] DIRECTIONS = Direction.values();
    private static final SignalChannel[] CHANNELS = SignalChannel.values();

    private ChromaticSignals() {
    }

    /** What the block at pos gives the asker on channel; a conductor adds the direct power it gets. */
    public static int at(Level level, BlockPos pos, Direction direction, SignalChannel channel) {
        int own = emitted(level, pos, direction, channel, false);
        return own >= 15 ? own : Math.max(own, conducted(level, pos, direction.getOpposite(), channel));
    }

    /** The weakest of the channels in bits, each taken as its strongest side; 0 if any is missing. */
    public static int requiredValue(Level level, BlockPos pos, int bits) {
        return combine(level, pos, null, bits, true);
    }

    public static int directionalValue(Level level, BlockPos pos, Direction inputDirection, int bits,
            boolean requireAll) {
        return combine(level, pos, inputDirection, bits, requireAll);
    }

    /** Whether the support is powered on a channel of mask, leaving out exceptSide (the torch's side). */
    public static boolean powersAttachedBlock(Level level, BlockPos supportPos, Direction towardSupport,
            Direction exceptSide, ChannelMask mask) {
        for (SignalChannel channel : mask.channels()) {
            if (emitted(level, supportPos, towardSupport, channel, false) > 0
                    || conducted(level, supportPos, exceptSide, channel) > 0) return true;
        }
        return false;
    }

    private static int combine(Level level, BlockPos pos, Direction only, int bits, boolean requireAll) {
        int result = -1;
        for (SignalChannel channel : CHANNELS) {
            if ((bits & channel.bit()) == 0) continue;
            int best = 0;
            for (Direction side : DIRECTIONS) {
                if (only == null || side == only) best = Math.max(best, at(level, pos.relative(side), side, channel));
            }
            result = result < 0 ? best : requireAll ? Math.min(result, best) : Math.max(result, best);
        }
        return Math.max(result, 0);
    }

    private static int conducted(Level level, BlockPos pos, Direction except, SignalChannel channel) {
        if (!level.getBlockState(pos).isRedstoneConductor(level, pos)) return 0;
        int best = 0;
        for (Direction side : DIRECTIONS) {
            if (side != except) best = Math.max(best, emitted(level, pos.relative(side), side, channel, true));
        }
        return best;
    }

    private static int emitted(Level level, BlockPos pos, Direction direction, SignalChannel channel,
            boolean direct) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof ChromaticSignalSource source) {
            return direct ? source.chromaticDirectSignal(level, pos, direction, channel)
                    : source.chromaticSignal(level, pos, direction, channel);
        }
        // A diode's FACING points to its back; the asker in front asks along FACING.
        if (DiodeSignals.handlesOutput(level, pos)) {
            return state.getValue(BlockStateProperties.HORIZONTAL_FACING) == direction
                    ? DiodeSignals.output(level, pos, channel) : 0;
        }
        boolean passes;
        if (channel == SignalChannel.RED) {
            passes = FilterManager.emitsVanillaRed(level, pos);
        } else {
            ComponentFilter filter = FilterManager.get(level, pos);
            passes = filter != null && FilterManager.mappedInput(filter, channel) != null;
        }
        if (!passes) return 0;
        return direct ? FilterManager.rawVanillaDirectSignal(level, pos, direction)
                : FilterManager.rawVanillaSignal(level, pos, direction);
    }
}

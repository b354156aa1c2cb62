package com.drarezo.chromaticredstone.signal;

import com.drarezo.chromaticredstone.block.SealedComparatorBlock;
import com.drarezo.chromaticredstone.block.SealedRepeaterBlock;
import com.drarezo.chromaticredstone.block.entity.MountedComparatorBlockEntity;
import com.drarezo.chromaticredstone.block.entity.MountedRepeaterBlockEntity;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterEndpoint;
import com.drarezo.chromaticredstone.filter.FilterManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ComparatorMode;

/** Per-channel diode logic shared by the mod's repeater and comparator and by filtered vanilla diodes. */
public final class DiodeSignals {
    private static final SignalChannel[] CHANNELS = SignalChannel.values();

    private DiodeSignals() {
    }

    public static boolean handlesOutput(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.getBlock() instanceof DiodeBlock && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)
                && (mine(state) || FilterManager.isTransmitter(state) && FilterManager.hasStoredFilter(level, pos));
    }

    /** Strength out of the diode's front on the channel. */
    public static int output(Level level, BlockPos pos, SignalChannel channel) {
        BlockState state = level.getBlockState(pos);
        if (mine(state)) return stored(level, pos, state, channel);
        if (!(state.getBlock() instanceof DiodeBlock) || !state.hasProperty(BlockStateProperties.HORIZONTAL_FACING))
            return 0;
        Direction back = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        ComponentFilter filter = FilterManager.get(level, pos);
        SignalChannel source = filter == null ? (channel == SignalChannel.RED ? channel : null)
                : FilterManager.mappedInput(filter, channel);
        if (source == null) return 0;
        // Red fed by unmasked red is the vanilla diode's own output (containers and delay included).
        if (source == SignalChannel.RED && (filter == null || filter.inputMask() == 0))
            return FilterManager.rawVanillaSignal(level, pos, back);
        int input = input(level, pos, back, channel);
        return state.getBlock() instanceof ComparatorBlock
                ? compared(state, input, side(level, pos, state, channel)) : input > 0 ? 15 : 0;
    }

    public static boolean emitsRed(Level level, BlockPos pos) {
        return !handlesOutput(level, pos) || output(level, pos, SignalChannel.RED) > 0;
    }

    /** The input behind a diode for one output channel. A filter's input mask gates all mapped outputs. */
    public static int input(Level level, BlockPos pos, Direction back, SignalChannel channel) {
        ComponentFilter filter = FilterManager.get(level, pos);
        if (filter == null) return ChromaticSignals.at(level, pos.relative(back), back, channel);
        SignalChannel source = FilterManager.mappedInput(filter, channel);
        if (source == null) return 0;
        int gated = FilterManager.directionalInput(level, pos, back, true);
        return gated >= 0 ? gated : ChromaticSignals.directionalValue(level, pos, back, source.bit(), true);
    }

    /** The strongest side input on a channel; a side with a filter mask listens to those channels. */
    public static int side(Level level, BlockPos pos, BlockState state, SignalChannel channel) {
        Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        ComponentFilter filter = FilterManager.get(level, pos);
        int best = 0;
        for (FilterEndpoint endpoint : new FilterEndpoint[]{FilterEndpoint.LEFT, FilterEndpoint.RIGHT}) {
            // Seen along the signal (back to front), left is the facing turned clockwise.
            Direction side = endpoint == FilterEndpoint.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
            int mask = filter == null ? 0 : filter.mask(endpoint);
            best = Math.max(best, mask == 0 ? ChromaticSignals.at(level, pos.relative(side), side, channel)
                    : ChromaticSignals.directionalValue(level, pos, side, mask, true));
        }
        return best;
    }

    public static int compared(BlockState state, int back, int side) {
        if (back == 0 || side > back) return 0;
        return state.getValue(ComparatorBlock.MODE) == ComparatorMode.SUBTRACT ? back - side : back;
    }

    /** The per-channel state kept by the mod's diodes, silenced while its config option is off. */
    public static int stored(BlockGetter level, BlockPos pos, BlockState state, SignalChannel channel) {
        if (!enabled(state)) return 0;
        BlockEntity entity = level.getBlockEntity(pos);
        if (entity instanceof MountedRepeaterBlockEntity repeater) return (repeater.powered() & channel.bit()) != 0 ? 15 : 0;
        return entity instanceof MountedComparatorBlockEntity comparator ? comparator.output(channel) : 0;
    }

    /** Bits of the channels whose input is on. */
    public static int inputBits(Level level, BlockPos pos, BlockState state) {
        if (!enabled(state)) return 0;
        int bits = 0;
        Direction back = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        for (SignalChannel channel : CHANNELS) if (input(level, pos, back, channel) > 0) bits |= channel.bit();
        return bits;
    }

    public static boolean enabled(BlockState state) {
        Block block = state.getBlock();
        boolean sealed = block instanceof SealedRepeaterBlock repeater ? repeater.sealed()
                : block instanceof SealedComparatorBlock comparator && comparator.sealed();
        AttachFace face = state.getValue(SealedRepeaterBlock.FACE);
        return (!sealed || ChromaticConfig.WATERPROOF_REDSTONE.get())
                && (face != AttachFace.WALL || ChromaticConfig.VERTICAL_REDSTONE.get())
                && (face != AttachFace.CEILING || ChromaticConfig.CEILING_REDSTONE.get());
    }

    private static boolean mine(BlockState state) {
        return state.getBlock() instanceof SealedRepeaterBlock || state.getBlock() instanceof SealedComparatorBlock;
    }
}

/*
 * Per-channel behaviour for repeaters and comparators. handlesOutput decides when this class
 * replaces the vanilla output: for this mod's sealed diodes, and for filterable transmitters while
 * a filter is stored. Sealed diodes report values kept in their block entities. Other diodes take
 * their input from the back through the filter mapping; a repeater then outputs 15 or 0, and a
 * comparator subtracts or compares against its side inputs. enabled gates sealed, wall and ceiling
 * variants on config flags.
 */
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
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ComparatorMode;

/** A diode's FACING points to its back. */
public final class DiodeSignals {
    /**
     * Any DiodeBlock with a horizontal facing counts, vanilla or modded.
     */
    public static boolean diode(BlockState state) {
        return state.getBlock() instanceof DiodeBlock && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING);
    }

    /**
     * A filterable transmitter without a stored filter stays fully vanilla.
     */
    public static boolean handlesOutput(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return diode(state)
                && (mine(state) || FilterManager.isTransmitter(state) && FilterManager.hasStoredFilter(level, pos));
    }

    public static int output(Level level, BlockPos pos, SignalChannel channel) {
        BlockState state = level.getBlockState(pos);
        if (mine(state)) return stored(level, pos, state, channel);
        if (!diode(state)) return 0;
        Direction back = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        ComponentFilter filter = FilterManager.get(level, pos);
        // Without a filter only red passes, mapped to itself, so blue asked of a plain vanilla
        // repeater gives 0.
        SignalChannel source = filter != null ? FilterManager.mappedInput(filter, channel)
                : channel == SignalChannel.RED ? channel : null;
        if (source == null) return 0;
        // Red fed by unmasked red is the vanilla diode's own output (containers and delay included).
        if (source == SignalChannel.RED && (filter == null || filter.inputMask() == 0))
            return FilterManager.rawVanillaSignal(level, pos, back);
        // Read on the mapped source channel from the back side.
        int input = input(level, pos, back, channel);
        // Anything that is not a comparator saturates: any input above 0 gives 15.
        if (!(state.getBlock() instanceof ComparatorBlock)) return input > 0 ? 15 : 0;
        return compared(state, input, side(level, pos, state, channel));
    }

    /**
     * Diodes this class does not handle count as red emitters, leaving the decision to vanilla.
     */
    public static boolean emitsRed(Level level, BlockPos pos) {
        return !handlesOutput(level, pos) || output(level, pos, SignalChannel.RED) > 0;
    }

    /**
     * A filter that maps the channel reads its source channel instead, so a filter mapping blue
     * from red reads red strength here.
     */
    public static int input(Level level, BlockPos pos, Direction back, SignalChannel channel) {
        ComponentFilter filter = FilterManager.get(level, pos);
        SignalChannel source = filter == null ? channel : FilterManager.mappedInput(filter, channel);
        if (source == null) return 0;
        // A negative value from directionalInput means no gated reading, and the plain back-side
        // strength of the source channel is used.
        int gated = FilterManager.directionalInput(level, pos, back, true);
        return gated >= 0 ? gated : ChromaticSignals.directionalValue(level, pos, back, source.bit(), true);
    }

    /** A side with a filter mask listens to those channels; left is FACING turned clockwise. */
    public static int side(Level level, BlockPos pos, BlockState state, SignalChannel channel) {
        Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        ComponentFilter filter = FilterManager.get(level, pos);
        int best = 0;
        // Clockwise of FACING is the left side, counter-clockwise the right.
        for (Direction side : new Direction[]{facing.getClockWise(), facing.getCounterClockWise()}) {
            int mask = filter == null ? 0
                    : filter.mask(side == facing.getClockWise() ? FilterEndpoint.LEFT : FilterEndpoint.RIGHT);
            // An unmasked side listens to the asked channel; a masked side takes the weakest of
            // its mask channels, so with mask 3, red 8 and blue 2 that side gives 2.
            best = Math.max(best, ChromaticSignals.directionalValue(level, pos, side, mask == 0 ? channel.bit() : mask,
                    true));
        }
        return best;
    }

    /**
     * With back 10 and side 4, compare mode gives 10 and subtract mode 6; a side of 12 or a back
     * of 0 gives 0.
     */
    public static int compared(BlockState state, int back, int side) {
        return back == 0 || side > back ? 0
                : state.getValue(ComparatorBlock.MODE) == ComparatorMode.SUBTRACT ? back - side : back;
    }

    /**
     * A disabled block, or a missing or other block entity, gives 0; a repeater entity stores a
     * channel bitmask and outputs 15 per set bit.
     */
    public static int stored(BlockGetter level, BlockPos pos, BlockState state, SignalChannel channel) {
        if (!enabled(state)) return 0;
        BlockEntity entity = level.getBlockEntity(pos);
        if (entity instanceof MountedRepeaterBlockEntity r) return (r.powered() & channel.bit()) != 0 ? 15 : 0;
        return entity instanceof MountedComparatorBlockEntity c ? c.output(channel) : 0;
    }

    /**
     * Bitmask of channels with back input above 0: red 5, blue 0 and yellow 3 give 5. A disabled
     * block gives 0.
     */
    public static int inputBits(Level level, BlockPos pos, BlockState state) {
        int bits = 0;
        Direction back = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        if (enabled(state)) for (SignalChannel channel : SignalChannel.values())
            if (input(level, pos, back, channel) > 0) bits |= channel.bit();
        return bits;
    }

    public static boolean enabled(BlockState state) {
        boolean sealed = state.getBlock() instanceof SealedRepeaterBlock r ? r.sealed()
                : state.getBlock() instanceof SealedComparatorBlock c && c.sealed();
        // FACE is read through SealedRepeaterBlock for both sealed types, so the state must carry
        // that property or getValue throws.
        AttachFace face = state.getValue(SealedRepeaterBlock.FACE);
        // All three config conditions must hold: a sealed block needs waterproof redstone on, a
        // wall mount needs vertical redstone on and a ceiling mount needs ceiling redstone on.
        return (!sealed || ChromaticConfig.WATERPROOF_REDSTONE.get())
                && (face != AttachFace.WALL || ChromaticConfig.VERTICAL_REDSTONE.get())
                && (face != AttachFace.CEILING || ChromaticConfig.CEILING_REDSTONE.get());
    }

    private static boolean mine(BlockState state) {
        return state.getBlock() instanceof SealedRepeaterBlock || state.getBlock() instanceof SealedComparatorBlock;
    }
}

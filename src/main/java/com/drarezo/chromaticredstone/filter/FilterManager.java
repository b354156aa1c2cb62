/*
 * Decides how stored channel filters affect redstone components on the server. Lookups read
 * FilterSavedData for the level, but only when the componentFilters option is on and the level is
 * a ServerLevel; on a client every lookup reports no filter. The block-checking lookup also purges
 * a filter whose saved block id no longer matches the block at its position, so reading can change
 * saved data. Other methods sort block states into filterable, source, receiver or transmitter.
 * They also map output channels to input channels and decide whether vanilla red power leaves a
 * component.
 */
package com.drarezo.chromaticredstone.filter;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.compat.CreateRedstoneLinkCompat;
import com.drarezo.chromaticredstone.compat.CreateSignalReceiverCompat;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.network.FilterNetwork;
import com.drarezo.chromaticredstone.signal.ChromaticSignals;
import com.drarezo.chromaticredstone.signal.DiodeSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class FilterManager {
    /**
     * Cached because values() returns a fresh array on every call.
     */
    private static final SignalChannel[] CHANNELS = SignalChannel.values();
    private static final TagKey<Block> FILTERABLE_COMPONENTS = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("cre", "filterable_components"));
    private static final TagKey<Block> SIGNAL_SOURCES = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("cre", "filter_sources"));

    private FilterManager() {
    }

    /**
     * Only tests presence; unlike get it does not compare the stored block id, so a stale filter
     * still counts.
     */
    public static boolean hasStoredFilter(Level level, BlockPos pos) {
        return ChromaticConfig.COMPONENT_FILTERS.get()
                && level instanceof ServerLevel serverLevel
                && FilterSavedData.get(serverLevel).hasFilter(pos);
    }

    /**
     * Reads the saved entry without the block-id check; true only for a non-zero input mask.
     */
    public static boolean hasInputFilter(Level level, BlockPos pos) {
        if (ChromaticConfig.COMPONENT_FILTERS.get() && level instanceof ServerLevel serverLevel) {
            ComponentFilter filter = FilterSavedData.get(serverLevel).get(pos);
            return filter != null && filter.inputMask() != 0;
        }
        return false;
    }

    /**
     * Returns null when filters are disabled or on a client level; on a server it delegates to the
     * validating lookup below.
     */
    public static ComponentFilter get(Level level, BlockPos pos) {
        if (!ChromaticConfig.COMPONENT_FILTERS.get()) return null;
        if (level instanceof ServerLevel serverLevel) {
            return get(serverLevel, pos, level.getBlockState(pos));
        }
        return null;
    }

    // For callers that already hold the server level and block state. A filter whose stored block
    // no longer matches the block at pos is discarded together with its block owner.
    private static ComponentFilter get(ServerLevel level, BlockPos pos, BlockState state) {
        ComponentFilter filter = FilterSavedData.get(level).get(pos);
        if (filter == null) return null;
        String current = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
        if (current.equals(filter.blockId())) return filter;
        // Keep a piston's filter while the piston is moving.
        if (state.is(Blocks.MOVING_PISTON)
                && (filter.blockId().equals("minecraft:piston")
                || filter.blockId().equals("minecraft:sticky_piston"))) return filter;
        // The filter was just read, so remove returns true and FilterNetwork.removed is called;
        // the block-owner entry at pos is dropped as well.
        FilterSavedData data = FilterSavedData.get(level);
        if (data.remove(pos)) FilterNetwork.removed(level, pos);
        data.removeBlockOwner(pos);
        return null;
    }

    /**
     * Returns -1 when there is no filter or its input mask is zero; otherwise ChromaticSignals
     * computes the value from the unsigned input bits.
     */
    public static int filteredInput(Level level, BlockPos pos) {
        ComponentFilter filter = get(level, pos);
        int bits = filter == null ? 0 : Byte.toUnsignedInt(filter.inputMask());
        return bits == 0 ? -1 : ChromaticSignals.requiredValue(level, pos, bits);
    }

    /**
     * True only for receiver blocks with no input mask. The validating lookup purges a stale
     * filter and treats it as absent, and with filters disabled the filter is also null, so every
     * receiver accepts.
     */
    public static boolean acceptsUnfilteredColored(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!isReceiver(state)) return false;
        ComponentFilter filter = level instanceof ServerLevel serverLevel
                && ChromaticConfig.COMPONENT_FILTERS.get()
                ? get(serverLevel, pos, state) : null;
        return filter == null || filter.inputMask() == 0;
    }

    /**
     * Same -1 convention as filteredInput; requireAll goes to ChromaticSignals.directionalValue
     * unchanged.
     */
    public static int directionalInput(Level level, BlockPos componentPos, Direction inputDirection,
            boolean requireAll) {
        ComponentFilter filter = get(level, componentPos);
        if (filter == null || filter.inputMask() == 0) return -1;
        return ChromaticSignals.directionalValue(level, componentPos, inputDirection,
                Byte.toUnsignedInt(filter.inputMask()), requireAll);
    }

    // Picks the input channel that feeds the given output channel, or null if the output is blocked:
    //   * With no output mask, the output passes unless an input mask exists that excludes it.
    //   * An output outside a non-empty output mask is blocked.
    //   * With no input mask, or an input mask containing the output, the output maps to itself.
    //   * A single input channel feeds every allowed output.
    //   * Otherwise the Nth checked output maps to the Nth checked input, clamped to the last input.
    public static SignalChannel mappedInput(ComponentFilter filter, SignalChannel output) {
        int inputBits = Byte.toUnsignedInt(filter.inputMask());
        int outputBits = Byte.toUnsignedInt(filter.outputMask());
        if (outputBits == 0) return inputBits == 0 || (inputBits & output.bit()) != 0 ? output : null;
        if ((outputBits & output.bit()) == 0) return null;
        if (inputBits == 0) return output;
        if ((inputBits & output.bit()) != 0) return output;

        SignalChannel firstInput = null;
        int inputCount = 0;
        for (SignalChannel channel : CHANNELS) {
            if ((inputBits & channel.bit()) != 0) {
                if (firstInput == null) firstInput = channel;
                inputCount++;
            }
        }
        if (inputCount == 1) return firstInput;

        // Example: with inputs at the 1st and 3rd channels of CHANNELS and outputs at the 2nd, 4th
        // and 5th, the 5th is the third checked output, index 2. That index is clamped to
        // inputCount - 1 = 1, so the output maps to the 3rd channel.
        int outputIndex = 0;
        for (SignalChannel channel : CHANNELS) {
            if ((outputBits & channel.bit()) != 0) {
                if (channel == output) break;
                outputIndex++;
            }
        }
        int wantedInput = Math.min(outputIndex, inputCount - 1);
        for (SignalChannel channel : CHANNELS) {
            // Short-circuit matters: wantedInput is decremented only for channels in the input
            // mask, so the loop stops at the wanted-th set input bit.
            if ((inputBits & channel.bit()) != 0 && wantedInput-- == 0) return channel;
        }
        return firstInput;
    }

    public static boolean isFilterable(BlockState state) {
        Block block = state.getBlock();
        // && binds tighter than ||, so the last term means a signal source that is neither vanilla
        // wire nor ChromaticDustBlock. Links, Create signal receivers and tagged blocks qualify
        // regardless.
        return CreateRedstoneLinkCompat.isLink(state)
                || CreateSignalReceiverCompat.isReceiver(state)
                || state.is(FILTERABLE_COMPONENTS)
                || state.isSignalSource() && !(block instanceof RedStoneWireBlock)
                && !(block instanceof ChromaticDustBlock);
    }

    public static boolean isSource(BlockState state) {
        Block block = state.getBlock();
        // A Create link counts only when it is not a receiver. Diode blocks fall outside the last
        // term, so a repeater or comparator is a source only through the tag.
        return CreateRedstoneLinkCompat.isLink(state)
                && !CreateRedstoneLinkCompat.isReceiver(state)
                || state.is(SIGNAL_SOURCES)
                || state.isSignalSource()
                && !(block instanceof DiodeBlock)
                && !(block instanceof RedStoneWireBlock)
                && !(block instanceof ChromaticDustBlock);
    }

    /**
     * A Create signal receiver is a receiver even if also classed as a source; any other
     * filterable block is a receiver only when isSource is false.
     */
    public static boolean isReceiver(BlockState state) {
        return isFilterable(state)
                && (CreateSignalReceiverCompat.isReceiver(state) || !isSource(state));
    }

    public static boolean isTransmitter(BlockState state) {
        return state.getBlock() instanceof RepeaterBlock
                || state.getBlock() instanceof ComparatorBlock;
    }

    /**
     * Asks the block state at pos directly, with no filter lookup from this class.
     */
    public static int rawVanillaSignal(Level level, BlockPos pos, Direction from) {
        return level.getBlockState(pos).getSignal(level, pos, from);
    }

    public static int rawVanillaDirectSignal(Level level, BlockPos pos, Direction from) {
        return level.getBlockState(pos).getDirectSignal(level, pos, from);
    }

    // A Create Redstone Link receiver decides its vanilla red output itself. Without a stored
    // filter, vanilla behavior is kept; an empty output filter lets red through.
    public static boolean emitsVanillaRed(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (CreateRedstoneLinkCompat.isLink(state) && CreateRedstoneLinkCompat.isReceiver(state))
            return CreateRedstoneLinkCompat.emitsVanillaRed(level, pos);
        boolean diode = state.getBlock() instanceof DiodeBlock
                && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING);
        // Blocks that cannot hold a filter, and positions with no stored entry, keep vanilla red.
        // A diode needs HORIZONTAL_FACING to take the diode path.
        if (!diode && !canCarryStoredFilter(state)) return true;
        if (!hasStoredFilter(level, pos)) return true;
        // hasStoredFilter does not check the block id, so this validating lookup can still purge a
        // stale entry and return null.
        ComponentFilter filter = level instanceof ServerLevel serverLevel
                && ChromaticConfig.COMPONENT_FILTERS.get()
                ? get(serverLevel, pos, state) : null;
        // For a diode, a non-empty output mask without the red bit blocks red; otherwise
        // DiodeSignals.emitsRed decides, even with an empty mask.
        if (diode) {
            if (filter != null && filter.outputMask() != 0
                    && (Byte.toUnsignedInt(filter.outputMask()) & SignalChannel.RED.bit()) == 0)
                return false;
            return DiodeSignals.emitsRed(level, pos);
        }
        // Other blocks pass red when no valid filter remains, the output mask is empty, or it
        // includes red.
        return filter == null || filter.outputMask() == 0
                || (Byte.toUnsignedInt(filter.outputMask()) & SignalChannel.RED.bit()) != 0;
    }

    /**
     * Includes a moving piston so a piston's filter still counts during its motion, matching the
     * exception in get.
     */
    private static boolean canCarryStoredFilter(BlockState state) {
        return state.is(Blocks.MOVING_PISTON) || isFilterable(state);
    }
}

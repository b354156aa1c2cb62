/*
 * Lamp with one boolean property per signal channel that gives light 15 while any channel is on.
 * The wanted channels come either from a component filter's input mask, all together or none, or
 * from a scan of each channel on the six neighbours. Neighbour changes turn channels on at once
 * but only schedule a tick for turning off. That tick, like refreshNow, sets exactly the wanted
 * channels. All updates run on the server only.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.signal.ChromaticSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class ChromaticLampBlock extends Block
{
    /**
     * Each property stands for one channel, and its bit comes from SignalChannel.bit(), which
     * links state and bit masks.
     */
    public static final BooleanProperty RED = BooleanProperty.create("red");
    public static final BooleanProperty BLUE = BooleanProperty.create("blue");
    public static final BooleanProperty YELLOW = BooleanProperty.create("yellow");
    public static final MapCodec<ChromaticLampBlock> CODEC = simpleCodec(ChromaticLampBlock::new);

    public ChromaticLampBlock(final BlockBehaviour.Properties properties)
    {
        // Brightness is all or nothing: 15 when any channel property is true, otherwise 0.
        super(properties.lightLevel(state -> activeBits(state) == 0 ? 0 : 15));
        registerDefaultState(stateDefinition.any()
                .setValue(RED, false)
                .setValue(BLUE, false)
                .setValue(YELLOW, false));
    }

    @Override
    protected MapCodec<? extends Block> codec()
    {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(RED, BLUE, YELLOW);
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        // Channels are computed at placement, so a lamp placed beside a powered source starts lit.
        return withChannels(
                defaultBlockState(),
                desiredBits(context.getLevel(), context.getClickedPos()));
    }

    @Override
    protected void neighborChanged(
            final BlockState state,
            final Level level,
            final BlockPos pos,
            final Block neighborBlock,
            final BlockPos neighborPos,
            final boolean movedByPiston)
    {
        // Only the server computes channels; clients get the result through the block state.
        if (!level.isClientSide)
        {
            updateFromNeighbors(level, pos, state);
        }
    }

    @Override
    protected void onPlace(
            final BlockState state,
            final Level level,
            final BlockPos pos,
            final BlockState oldState,
            final boolean movedByPiston)
    {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // The update runs only when the lamp is new here, not when its own setBlock calls change
        // the state of this same block.
        if (!level.isClientSide && !oldState.is(state.getBlock()))
        {
            updateFromNeighbors(level, pos, state);
        }
    }

    @Override
    protected void tick(
            final BlockState state,
            final ServerLevel level,
            final BlockPos pos,
            final RandomSource random)
    {
        refreshNow(level, pos);
    }

    /**
     * Does nothing if the block at pos is no longer a lamp. Otherwise it sets the desired channels
     * exactly, so off channels drop here. BlockState instances are shared per value, so != spots
     * any change, and UPDATE_CLIENTS sends it to clients without a neighbour-update flag.
     */
    public static void refreshNow(final ServerLevel level, final BlockPos pos)
    {
        final BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof ChromaticLampBlock))
        {
            return;
        }
        final BlockState next = withChannels(state, desiredBits(level, pos));
        if (next != state)
        {
            level.setBlock(pos, next, Block.UPDATE_CLIENTS);
        }
    }

    private static void updateFromNeighbors(final Level level, final BlockPos pos, final BlockState state)
    {
        final int current = activeBits(state);
        final int desired = desiredBits(level, pos);
        // For example, with current red and blue and desired blue and yellow, turningOn is yellow
        // and turningOff is red.
        final int turningOn = desired & ~current;
        final int turningOff = current & ~desired;
        if (turningOn != 0)
        {
            // The union keeps channels that are going off lit until the scheduled tick.
            level.setBlock(pos, withChannels(state, current | desired), Block.UPDATE_CLIENTS);
        }
        if (turningOff != 0)
        {
            // Channels switch off only after a delayed tick.
            level.scheduleTick(pos, state.getBlock(), 4);
        }
    }

    private static int desiredBits(final Level level, final BlockPos pos)
    {
        // A filter with a non-zero input mask makes the lamp light every masked channel together,
        // or none, depending on whether the required value is above 0. Byte.toUnsignedInt keeps a
        // high bit from turning the mask negative.
        final ComponentFilter filter = FilterManager.get(level, pos);
        if (filter != null && filter.inputMask() != 0)
        {
            final int bits = Byte.toUnsignedInt(filter.inputMask());
            final boolean active = ChromaticSignals.requiredValue(level, pos, bits) > 0;
            return active ? bits : 0;
        }
        int bits = 0;
        // A channel turns on when any one neighbour reports more than 0 on it; strengths from
        // different sides are not added.
        for (final Direction direction : Direction.values())
        {
            final BlockPos neighbor = pos.relative(direction);
            if (ChromaticSignals.at(level, neighbor, direction, SignalChannel.RED) > 0)
            {
                bits |= SignalChannel.RED.bit();
            }
            if (ChromaticSignals.at(level, neighbor, direction, SignalChannel.BLUE) > 0)
            {
                bits |= SignalChannel.BLUE.bit();
            }
            if (ChromaticSignals.at(level, neighbor, direction, SignalChannel.YELLOW) > 0)
            {
                bits |= SignalChannel.YELLOW.bit();
            }
        }
        return bits;
    }

    /**
     * Bits outside the three channels are ignored.
     */
    private static BlockState withChannels(final BlockState state, final int bits)
    {
        return state
                .setValue(RED, (bits & SignalChannel.RED.bit()) != 0)
                .setValue(BLUE, (bits & SignalChannel.BLUE.bit()) != 0)
                .setValue(YELLOW, (bits & SignalChannel.YELLOW.bit()) != 0);
    }

    public static int activeBits(final BlockState state)
    {
        return (state.getValue(RED) ? SignalChannel.RED.bit() : 0)
                | (state.getValue(BLUE) ? SignalChannel.BLUE.bit() : 0)
                | (state.getValue(YELLOW) ? SignalChannel.YELLOW.bit() : 0);
    }
}

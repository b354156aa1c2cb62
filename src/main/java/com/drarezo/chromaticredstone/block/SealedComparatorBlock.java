/*
 * A comparator that computes a separate output for each SignalChannel and can be mounted on the
 * floor, a wall or a ceiling. Placement, survival and the extra FACE property are shared with
 * SealedRepeaterBlock, and water handling goes through HydrophobicWaterlogging. A neighbor change
 * schedules a tick when any channel's computed value differs from the one stored in
 * MountedComparatorBlockEntity. The tick, or a mode toggle, runs refresh, which stores every
 * channel, sets POWERED and notifies the block in front only when a stored value changed. Vanilla
 * readers see the stored red value, and chromatic readers get each channel through
 * chromaticSignal.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.block.entity.MountedComparatorBlockEntity;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.DiodeSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public final class SealedComparatorBlock extends ComparatorBlock
        implements ChromaticSignalSource, HydrophobicFluidContainer
{
    /**
     * sealed decides whether the water behaviour can be on at all; vertical selects wall and
     * ceiling mounting instead of the floor.
     */
    private final boolean sealed, vertical;

    public SealedComparatorBlock(final Properties properties)
    {
        // The one-argument form makes a sealed, floor-mounted comparator.
        this(true, false, properties);
    }

    public SealedComparatorBlock(final boolean sealed, final boolean vertical, final Properties properties)
    {
        super(properties);
        this.sealed = sealed;
        this.vertical = vertical;
        registerDefaultState(SealedRepeaterBlock.initial(defaultBlockState(), vertical));
    }

    public boolean sealed()
    {
        return sealed;
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        // An unsealed comparator never takes part, whatever the setting.
        return sealed && ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state)
    {
        return new MountedComparatorBlockEntity(pos, state);
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        return SealedRepeaterBlock.place(defaultBlockState(), context, sealed, vertical);
    }

    @Override
    protected boolean canSurvive(final BlockState state, final LevelReader level, final BlockPos pos)
    {
        return SealedRepeaterBlock.supported(state, level, pos);
    }

    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        // Survival is checked with the shared floor/wall/ceiling rule, and the failure is passed
        // to held as whether the block should go.
        return HydrophobicWaterlogging.held(level, pos, state, !canSurvive(state, level, pos));
    }

    @Override
    protected FluidState getFluidState(final BlockState state)
    {
        return HydrophobicWaterlogging.fluidState(state);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        super.createBlockStateDefinition(builder.add(SealedRepeaterBlock.FACE).add(HydrophobicWaterlogging.PROPERTIES));
    }

    @Override
    protected boolean shouldTurnOn(final Level level, final BlockPos pos, final BlockState state)
    {
        // The comparator is on if any channel computes above zero, so a blue-only signal counts
        // even when red is zero.
        return Arrays.stream(SignalChannel.values()).anyMatch(channel -> compute(level, pos, state, channel) > 0);
    }

    @Override
    protected void checkTickOnNeighbor(final Level level, final BlockPos pos, final BlockState state)
    {
        // The scheduled-tick check keeps repeated neighbor updates from stacking ticks. A tick is
        // wanted only when some channel's fresh value differs from its stored output, so a change
        // on one non-red channel still triggers one.
        if (!level.getBlockTicks().hasScheduledTick(pos, this)
                && level.getBlockEntity(pos) instanceof MountedComparatorBlockEntity entity
                && Arrays.stream(SignalChannel.values()).anyMatch(channel -> compute(level, pos, state, channel)
                        != entity.output(channel)))
        {
            level.scheduleTick(pos, this, getDelay(state));
        }
    }

    @Override
    protected void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random)
    {
        refresh(level, pos);
    }

    // The parent's refresh is red only.
    @Override
    protected InteractionResult useWithoutItem(final BlockState state, final Level level, final BlockPos pos,
            final Player player, final BlockHitResult hit)
    {
        if (!player.getAbilities().mayBuild)
        {
            return InteractionResult.PASS;
        }
        // The mode is cycled first so that refresh reads the new mode from the world. Refresh runs
        // only on the server, where outputs are stored.
        level.setBlock(pos, state.cycle(MODE), Block.UPDATE_CLIENTS);
        if (!level.isClientSide)
        {
            refresh(level, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected int getOutputSignal(final BlockGetter level, final BlockPos pos, final BlockState state)
    {
        // Vanilla-style reads get only the stored red channel.
        return DiodeSignals.stored(level, pos, state, SignalChannel.RED);
    }

    private int compute(final Level level, final BlockPos pos, final BlockState state, final SignalChannel channel)
    {
        // A state that DiodeSignals.enabled rejects yields 0 on every channel. Otherwise the rear
        // value and this channel's side value are combined by DiodeSignals.compared. For example,
        // unfiltered red with a rear chromatic red of 3 and a vanilla input of 9 uses 9 as the
        // rear value.
        final int back = DiodeSignals.input(level, pos, state.getValue(FACING), channel);
        // Unfiltered red also reads the vanilla comparator's input, unless a chromatic source (whose
        // vanilla signal may carry any channel) stands behind.
        return !DiodeSignals.enabled(state) ? 0 : DiodeSignals.compared(state, channel == SignalChannel.RED
                && FilterManager.get(level, pos) == null
                && !(level.getBlockState(pos.relative(state.getValue(FACING))).getBlock() instanceof ChromaticSignalSource)
                ? Math.max(back, getInputSignal(level, pos, state)) : back,
                DiodeSignals.side(level, pos, state, channel));
    }

    private void refresh(final Level level, final BlockPos pos)
    {
        // The state is read from the world, not passed in, because useWithoutItem may just have
        // changed the mode.
        final BlockState state = level.getBlockState(pos);
        if (level.getBlockEntity(pos) instanceof MountedComparatorBlockEntity entity)
        {
            // changed records whether any channel's stored value moved; on becomes true if any
            // channel is above zero and decides POWERED.
            boolean changed = false, on = false;
            for (final SignalChannel channel : SignalChannel.values())
            {
                final int value = compute(level, pos, state, channel);
                changed |= entity.setOutput(channel, value);
                on |= value > 0;
            }
            // POWERED is written on every refresh with only a client update. The block in front is
            // notified only when a stored output changed, so a mode toggle that leaves all outputs
            // equal wakes no neighbors.
            level.setBlock(pos, state.setValue(POWERED, on), Block.UPDATE_CLIENTS);
            if (changed)
            {
                updateNeighborsInFront(level, pos, state);
            }
        }
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // The signal leaves only when direction equals FACING, the same test the vanilla diode
        // uses, and its value is the one stored for that channel.
        return level.getBlockState(pos).getValue(FACING) == direction ? DiodeSignals.output(level, pos, channel) : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction,
            final SignalChannel channel)
    {
        // Strong and weak chromatic signals are the same.
        return chromaticSignal(level, pos, direction, channel);
    }
}

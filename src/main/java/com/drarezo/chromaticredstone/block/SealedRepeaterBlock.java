package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.block.entity.MountedRepeaterBlockEntity;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.DiodeSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;

/// The vanilla repeater on each channel. Sealed ones hold water; vertical ones hang on a wall (front
/// toward it) or a ceiling, keeping a horizontal FACING.
public final class SealedRepeaterBlock extends RepeaterBlock
        implements EntityBlock, ChromaticSignalSource, HydrophobicFluidContainer
{
    /** FLOOR for sealed diodes, WALL or CEILING for vertical ones; also the comparator's. */
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;

    private final boolean sealed;
    private final boolean vertical;

    public SealedRepeaterBlock(final BlockBehaviour.Properties properties)
    {
        this(true, false, properties);
    }

    public SealedRepeaterBlock(final boolean sealed, final boolean vertical, final BlockBehaviour.Properties properties)
    {
        super(properties);
        this.sealed = sealed;
        this.vertical = vertical;
        registerDefaultState(initial(defaultBlockState(), vertical));
    }

    public boolean sealed()
    {
        return sealed;
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        return sealed && ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state)
    {
        return new MountedRepeaterBlockEntity(pos, state);
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        final BlockState state = place(defaultBlockState(), context, sealed, vertical);
        return state == null ? null : state.setValue(LOCKED, isLocked(context.getLevel(), context.getClickedPos(), state));
    }

    @Override
    protected boolean canSurvive(final BlockState state, final LevelReader level, final BlockPos pos)
    {
        return supported(state, level, pos);
    }

    @Override
    protected BlockState updateShape(
            final BlockState state,
            final Direction direction,
            final BlockState neighborState,
            final LevelAccessor level,
            final BlockPos pos,
            final BlockPos neighborPos)
    {
        // The parent's DOWN check assumes a floor diode, so it only sees the other sides (LOCKED).
        final BlockState fallen = fallen(state, level, pos);
        if (fallen != null)
        {
            return fallen;
        }
        return direction == Direction.DOWN ? state : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected FluidState getFluidState(final BlockState state)
    {
        return HydrophobicWaterlogging.fluidState(state);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        super.createBlockStateDefinition(builder);
        builder.add(FACE, BlockStateProperties.WATERLOGGED, HydrophobicWaterlogging.WATER_SOURCE);
    }

    @Override
    protected boolean shouldTurnOn(final Level level, final BlockPos pos, final BlockState state)
    {
        return DiodeSignals.inputBits(level, pos, state) != 0;
    }

    @Override
    protected void checkTickOnNeighbor(final Level level, final BlockPos pos, final BlockState state)
    {
        if (isLocked(level, pos, state) || !(level.getBlockEntity(pos) instanceof MountedRepeaterBlockEntity entity))
        {
            return;
        }
        final int powered = entity.powered();
        final int wanted = DiodeSignals.inputBits(level, pos, state);
        if (wanted != powered)
        {
            // Channels that switched on are remembered, so a pulse shorter than the delay still
            // comes out, as in vanilla.
            entity.set(powered, entity.pending() | wanted & ~powered);
            if (!level.getBlockTicks().hasScheduledTick(pos, this))
            {
                level.scheduleTick(pos, this, getDelay(state));
            }
        }
    }

    @Override
    protected void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random)
    {
        if (isLocked(level, pos, state) || !(level.getBlockEntity(pos) instanceof MountedRepeaterBlockEntity entity))
        {
            return;
        }
        final int powered = entity.powered();
        final int wanted = DiodeSignals.inputBits(level, pos, state);
        final int next = powered & wanted | ~powered & (wanted | entity.pending());
        entity.set(next, 0);
        if (next != wanted)
        {
            level.scheduleTick(pos, this, getDelay(state));
        }
        if (next != powered)
        {
            level.setBlock(pos, state.setValue(POWERED, next != 0), Block.UPDATE_CLIENTS);
            updateNeighborsInFront(level, pos, state);
        }
    }

    @Override
    protected int getOutputSignal(final BlockGetter level, final BlockPos pos, final BlockState state)
    {
        return DiodeSignals.stored(level, pos, state, SignalChannel.RED);
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        return level.getBlockState(pos).getValue(FACING) == direction ? DiodeSignals.output(level, pos, channel) : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        return chromaticSignal(level, pos, direction, channel);
    }

    static BlockState initial(final BlockState state, final boolean vertical)
    {
        return state.setValue(FACE, vertical ? AttachFace.CEILING : AttachFace.FLOOR)
                .setValue(BlockStateProperties.WATERLOGGED, false)
                .setValue(HydrophobicWaterlogging.WATER_SOURCE, false);
    }

    /** Null refuses: vertical ones go on walls and undersides, unsealed ones never into water. */
    static BlockState place(
            final BlockState base,
            final BlockPlaceContext context,
            final boolean sealed,
            final boolean vertical)
    {
        final Direction clicked = context.getClickedFace();
        final Level level = context.getLevel();
        final BlockPos pos = context.getClickedPos();
        final FluidState fluid = level.getFluidState(pos);
        if (vertical && clicked == Direction.UP || !sealed && fluid.is(FluidTags.WATER))
        {
            return null;
        }
        final AttachFace face = !vertical ? AttachFace.FLOOR
                : clicked == Direction.DOWN ? AttachFace.CEILING : AttachFace.WALL;
        final BlockState state = base.setValue(FACE, face).setValue(FACING,
                face == AttachFace.WALL ? clicked : context.getHorizontalDirection().getOpposite());
        final BlockState held = sealed
                ? HydrophobicWaterlogging.withFluid(level, pos, state, fluid)
                : HydrophobicWaterlogging.dry(state);
        return DiodeSignals.enabled(held) && held.canSurvive(level, pos) ? held : null;
    }

    static boolean supported(final BlockState state, final LevelReader level, final BlockPos pos)
    {
        final Direction toward = switch (state.getValue(FACE))
        {
            case FLOOR -> Direction.DOWN;
            case CEILING -> Direction.UP;
            case WALL -> state.getValue(FACING).getOpposite();
        };
        final BlockPos support = pos.relative(toward);
        return level.getBlockState(support).isFaceSturdy(level, support, toward.getOpposite());
    }

    /** Keeps held water ticking; returns what replaces an unsupported diode, or null. */
    static BlockState fallen(final BlockState state, final LevelAccessor level, final BlockPos pos)
    {
        final FluidState fluid = HydrophobicWaterlogging.fluidState(level, pos, state);
        if (!fluid.isEmpty())
        {
            level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
        }
        if (supported(state, level, pos))
        {
            return null;
        }
        return fluid.isEmpty() ? Blocks.AIR.defaultBlockState() : fluid.createLegacyBlock();
    }
}

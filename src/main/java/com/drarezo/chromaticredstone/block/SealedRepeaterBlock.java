/*
 * A repeater that passes each SignalChannel through separately and keeps each channel's on/off
 * state as bits in MountedRepeaterBlockEntity. Its static helpers initial, place and supported
 * hold the floor, wall and ceiling mounting rules, and SealedComparatorBlock uses them too.
 * Neighbor changes and scheduled ticks both run step. A change records channels that switched on
 * and schedules the delayed tick. The tick moves the stored bits toward the input, then sets
 * POWERED and updates the block in front. A locked repeater keeps its bits as they are.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.block.entity.MountedRepeaterBlockEntity;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.DiodeSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;

public final class SealedRepeaterBlock extends RepeaterBlock
        implements EntityBlock, ChromaticSignalSource, HydrophobicFluidContainer
{
    /**
     * This reuses the vanilla attach-face property; FLOOR, WALL or CEILING says which neighbor
     * holds the diode up.
     */
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;

    private final boolean sealed, vertical;

    public SealedRepeaterBlock(final Properties properties)
    {
        this(true, false, properties);
    }

    public SealedRepeaterBlock(final boolean sealed, final boolean vertical, final Properties properties)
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
        // An unsealed repeater never takes part, whatever the setting.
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
        // A null from place passes straight through and cancels placement; otherwise LOCKED is set
        // from the neighbors at the clicked position.
        return state == null ? null : state.setValue(LOCKED, isLocked(context.getLevel(), context.getClickedPos(), state));
    }

    @Override
    protected boolean canSurvive(final BlockState state, final LevelReader level, final BlockPos pos)
    {
        return supported(state, level, pos);
    }

    // The parent's DOWN check assumes a floor diode.
    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        // Any change held makes is returned as is, and so is every update from below. Updates from
        // other sides reach the parent only when held left the state untouched.
        final BlockState held = HydrophobicWaterlogging.held(level, pos, state, !supported(state, level, pos));
        return held != state || direction == Direction.DOWN ? held
                : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected FluidState getFluidState(final BlockState state)
    {
        return HydrophobicWaterlogging.fluidState(state);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        super.createBlockStateDefinition(builder.add(FACE).add(HydrophobicWaterlogging.PROPERTIES));
    }

    @Override
    protected boolean shouldTurnOn(final Level level, final BlockPos pos, final BlockState state)
    {
        // The repeater turns on when any channel's input bit is set.
        return DiodeSignals.inputBits(level, pos, state) != 0;
    }

    @Override
    protected void checkTickOnNeighbor(final Level level, final BlockPos pos, final BlockState state)
    {
        step(level, pos, state, false);
    }

    @Override
    protected void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random)
    {
        step(level, pos, state, true);
    }

    // As in vanilla, a pulse shorter than the delay still comes out: a change marks it, the tick applies it.
    private void step(final Level level, final BlockPos pos, final BlockState state, final boolean tick)
    {
        // A locked repeater ignores both changes and ticks, so powered and pending stay as they
        // were.
        if (!isLocked(level, pos, state) && level.getBlockEntity(pos) instanceof MountedRepeaterBlockEntity entity)
        {
            final int powered = entity.powered(), wanted = DiodeSignals.inputBits(level, pos, state);
            // On a change, next stays equal to powered. On the tick, a bit that is on stays on
            // only if still wanted, and a bit that is off comes on if it is wanted now or pending.
            // Example: powered is 1 and pending is 0, and the input becomes 2. The change sets
            // pending to 2 and schedules a tick. If the input has dropped to 0 by the tick, next =
            // 1&0 | ~1&(0|2) = 2, so bit 1 turns off and the short bit-2 pulse still comes out.
            final int next = tick ? powered & wanted | ~powered & (wanted | entity.pending()) : powered;
            // The tick clears pending. A change adds bits that are wanted but not yet on, and
            // keeps them until the tick even if the input drops again.
            entity.set(next, tick ? 0 : entity.pending() | wanted & ~powered);
            // Another tick is needed while the output differs from the input. From a tick, one is
            // always scheduled; from a change, only if none is waiting. In the example, output 2
            // against input 0 schedules the tick that turns bit 2 off.
            if (next != wanted && (tick || !level.getBlockTicks().hasScheduledTick(pos, this)))
            {
                level.scheduleTick(pos, this, getDelay(state));
            }
            // POWERED tracks only zero versus nonzero, but any bit change notifies the front so
            // chromatic readers see the new channels.
            if (next != powered)
            {
                level.setBlock(pos, state.setValue(POWERED, next != 0), Block.UPDATE_CLIENTS);
                updateNeighborsInFront(level, pos, state);
            }
        }
    }

    @Override
    protected int getOutputSignal(final BlockGetter level, final BlockPos pos, final BlockState state)
    {
        // Vanilla readers see only the stored red value.
        return DiodeSignals.stored(level, pos, state, SignalChannel.RED);
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // Output leaves only on the side where direction equals FACING, matching the vanilla diode
        // test.
        return level.getBlockState(pos).getValue(FACING) == direction ? DiodeSignals.output(level, pos, channel) : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction,
            final SignalChannel channel)
    {
        return chromaticSignal(level, pos, direction, channel);
    }

    static BlockState initial(final BlockState state, final boolean vertical)
    {
        // Vertical blocks default to ceiling mounting and others to floor, and every default
        // starts dry.
        return HydrophobicWaterlogging.dry(state.setValue(FACE, vertical ? AttachFace.CEILING : AttachFace.FLOOR));
    }

    static BlockState place(final BlockState base, final BlockPlaceContext context, final boolean sealed,
            final boolean vertical)
    {
        final Direction clicked = context.getClickedFace();
        // Non-vertical blocks always sit on the floor. Vertical ones hang from the ceiling when
        // the underside of a block is clicked and otherwise mount on the wall.
        final AttachFace face = !vertical ? AttachFace.FLOOR : clicked == Direction.DOWN ? AttachFace.CEILING
                : AttachFace.WALL;
        // Clicking the top of a block with a vertical one gives null and no placement. A wall
        // mount faces the clicked face: clicking a block's north face gives FACING north, and
        // supported then looks south to that block. Floor and ceiling mounts face opposite the
        // player's horizontal look.
        final BlockState state = vertical && clicked == Direction.UP ? null : HydrophobicWaterlogging.place(
                context.getLevel(), context.getClickedPos(), base.setValue(FACE, face).setValue(FACING,
                        face == AttachFace.WALL ? clicked : context.getHorizontalDirection().getOpposite()), sealed);
        // The state is also rejected when DiodeSignals.enabled refuses it or its chosen support is
        // missing.
        return state != null && DiodeSignals.enabled(state) && state.canSurvive(context.getLevel(), context.getClickedPos())
                ? state : null;
    }

    static boolean supported(final BlockState state, final LevelReader level, final BlockPos pos)
    {
        final AttachFace face = state.getValue(FACE);
        // The support side is opposite FACING for a wall mount, below for the floor and above for
        // the ceiling, checked with the dust block's support rule.
        return ChromaticDustBlock.supported(level, pos, face == AttachFace.WALL ? state.getValue(FACING).getOpposite()
                : face == AttachFace.FLOOR ? Direction.DOWN : Direction.UP);
    }
}

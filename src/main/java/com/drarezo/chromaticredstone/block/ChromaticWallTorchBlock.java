/*
 * Wall-mounted form of the chromatic torch, with the same channel mask, sealed water holding and
 * signal rules. Its gates use ChromaticTorchBlock.enabled with the wall flag set, so vertical
 * redstone must also be enabled. It inverts on the block it hangs on and sparks near the torch
 * head.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.ChromaticSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RedstoneWallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;

public final class ChromaticWallTorchBlock extends RedstoneWallTorchBlock implements ChromaticSignalSource,
        HydrophobicFluidContainer
{
    private final ChannelMask mask;
    /**
     * A sealed wall torch may hang in water; an unsealed one is refused where water is.
     */
    private final boolean sealed;

    public ChromaticWallTorchBlock(final ChannelMask mask, final Properties properties)
    {
        this(mask, false, properties);
    }

    public ChromaticWallTorchBlock(final ChannelMask mask, final boolean sealed, final Properties properties)
    {
        super(properties);
        this.mask = mask;
        this.sealed = sealed;
        // States start dry; placement fills in any water through HydrophobicWaterlogging.
        registerDefaultState(HydrophobicWaterlogging.dry(defaultBlockState()));
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        return sealed && ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        // The config gate is checked first. super may still return null when the torch can't hang
        // there, and place passes that null through.
        return ChromaticTorchBlock.enabled(mask, sealed, true) ? HydrophobicWaterlogging.place(context.getLevel(),
                context.getClickedPos(), super.getStateForPlacement(context), sealed) : null;
    }

    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        // Vanilla decides whether the torch drops. If so, held leaves its water or air in its
        // place; otherwise the current state is kept.
        return HydrophobicWaterlogging.held(level, pos, state,
                super.updateShape(state, direction, neighborState, level, pos, neighborPos).isAir());
    }

    @Override
    protected FluidState getFluidState(final BlockState state)
    {
        return HydrophobicWaterlogging.fluidState(state);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        super.createBlockStateDefinition(builder.add(HydrophobicWaterlogging.PROPERTIES));
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // super.getSignal is called directly, so channel output follows the lit state even without
        // red in the mask.
        return ChromaticTorchBlock.enabled(mask, sealed, true) && mask.contains(channel)
                ? super.getSignal(level.getBlockState(pos), level, pos, direction) : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction,
            final SignalChannel channel)
    {
        // Only a receiver directly above gets strong power.
        return direction == Direction.DOWN ? chromaticSignal(level, pos, direction, channel) : 0;
    }

    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return canConnectRedstone(state, level, pos, direction) ? super.getSignal(state, level, pos, direction) : 0;
    }

    @Override
    protected boolean hasNeighborSignal(final Level level, final BlockPos pos, final BlockState state)
    {
        // FACING points away from the wall, so back points at the block the torch hangs on. That
        // block and both directions are passed the same way the standing torch passes the block
        // below.
        final Direction back = state.getValue(FACING).getOpposite();
        return ChromaticSignals.powersAttachedBlock(level, pos.relative(back), back, back.getOpposite(), mask);
    }

    @Override
    public boolean canConnectRedstone(final BlockState state, final BlockGetter level, final BlockPos pos,
            final Direction direction)
    {
        // Red connections also need the wall gate, so they fail while vertical redstone is
        // disabled.
        return ChromaticTorchBlock.enabled(mask, sealed, true) && mask.contains(SignalChannel.RED);
    }

    @Override
    public void animateTick(final BlockState state, final Level level, final BlockPos pos, final RandomSource random)
    {
        final Direction front = state.getValue(FACING);
        // The spark is drawn 0.27 back toward the wall and near the top of the block.
        ChromaticTorchBlock.spark(state, level, mask, random, pos.getX() + 0.5 - 0.27 * front.getStepX(), pos.getY() + 0.92,
                pos.getZ() + 0.5 - 0.27 * front.getStepZ());
    }
}

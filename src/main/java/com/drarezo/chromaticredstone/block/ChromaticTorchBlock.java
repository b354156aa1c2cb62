/*
 * Standing redstone torch that lights and inverts on its channel mask, and in its sealed form can
 * hold water. Placement and shape updates go through HydrophobicWaterlogging, so a sealed torch
 * keeps the water in its cell. Vanilla signal queries are answered only when the mask includes
 * red, while chromatic queries get the vanilla torch output on each channel in the mask. The
 * static helpers enabled, particle and spark are shared with the wall torch and the dust.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.ChromaticSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;

import org.joml.Vector3f;

public final class ChromaticTorchBlock extends RedstoneTorchBlock implements ChromaticSignalSource, HydrophobicFluidContainer
{
    private final ChannelMask mask;
    /**
     * A sealed torch may stand in water; an unsealed one is refused where water is.
     */
    private final boolean sealed;

    public ChromaticTorchBlock(final ChannelMask mask, final Properties properties)
    {
        this(mask, false, properties);
    }

    public ChromaticTorchBlock(final ChannelMask mask, final boolean sealed, final Properties properties)
    {
        super(properties);
        this.mask = mask;
        this.sealed = sealed;
        // Every state starts dry; the water properties are set on placement through withFluid.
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
        // A disabled torch passes null, which place returns unchanged. Otherwise a sealed torch
        // takes the water at the clicked position, and an unsealed one is refused there if water
        // is present.
        return HydrophobicWaterlogging.place(context.getLevel(), context.getClickedPos(),
                enabled(mask, sealed, false) ? defaultBlockState() : null, sealed);
    }

    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        // Only whether vanilla would drop the torch is taken from super. If it would, held leaves
        // the held water or air; otherwise the current state is kept. Any held water also gets a
        // fluid tick.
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
        // Adds the two water properties before the torch's own.
        super.createBlockStateDefinition(builder.add(HydrophobicWaterlogging.PROPERTIES));
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // super.getSignal is called directly, so channel output follows the vanilla torch even
        // when the mask has no red.
        return enabled(mask, sealed, false) && mask.contains(channel)
                ? super.getSignal(level.getBlockState(pos), level, pos, direction) : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction,
            final SignalChannel channel)
    {
        // Only a receiver above the torch, queried with direction DOWN, is strongly powered.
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
        // The torch inverts on the block below it, read through ChromaticSignals with this mask.
        return ChromaticSignals.powersAttachedBlock(level, pos.below(), Direction.DOWN, Direction.UP, mask);
    }

    @Override
    public boolean canConnectRedstone(final BlockState state, final BlockGetter level, final BlockPos pos,
            final Direction direction)
    {
        return enabled(mask, sealed, false) && mask.contains(SignalChannel.RED);
    }

    @Override
    public void animateTick(final BlockState state, final Level level, final BlockPos pos, final RandomSource random)
    {
        spark(state, level, mask, random, pos.getX() + 0.5, pos.getY() + 0.7, pos.getZ() + 0.5);
    }

    static boolean enabled(final ChannelMask mask, final boolean sealed, final boolean wall)
    {
        // Three gates apply: wall torches need vertical redstone, sealed ones need waterproof
        // redstone, and non-red masks need chromatic redstone. A sealed red wall torch therefore
        // needs the first two but not the third.
        return (!wall || ChromaticConfig.VERTICAL_REDSTONE.get()) && (!sealed || ChromaticConfig.WATERPROOF_REDSTONE.get())
                && (mask == ChannelMask.RED || ChromaticConfig.CHROMATIC_REDSTONE.get());
    }

    static DustParticleOptions particle(final ChannelMask mask, final float scale)
    {
        // torchColor is unpacked as 0xRRGGBB into floats from 0 to 1. For example, 0xFF8000 gives
        // 1.0, about 0.502, and 0.0.
        final int color = mask.torchColor();
        return new DustParticleOptions(new Vector3f((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F,
                (color & 0xFF) / 255.0F), scale);
    }

    static void spark(final BlockState state, final Level level, final ChannelMask mask, final RandomSource random,
            final double x, final double y, final double z)
    {
        // Only lit torches spark, with each coordinate jittered within 0.1 of the given point.
        if (state.getValue(LIT))
        {
            level.addParticle(particle(mask, 0.8F), x + (random.nextDouble() - 0.5) * 0.2,
                    y + (random.nextDouble() - 0.5) * 0.2, z + (random.nextDouble() - 0.5) * 0.2, 0, 0, 0);
        }
    }
}

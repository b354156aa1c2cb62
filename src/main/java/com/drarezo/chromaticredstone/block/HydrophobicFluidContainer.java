package com.drarezo.chromaticredstone.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/// A block that holds water (source or flowing) through HydrophobicWaterlogging instead of being
/// washed away.
public interface HydrophobicFluidContainer extends LiquidBlockContainer
{
    boolean hydrophobicWaterEnabled();

    @Override
    default boolean canPlaceLiquid(
            final Player player,
            final BlockGetter level,
            final BlockPos pos,
            final BlockState state,
            final Fluid fluid)
    {
        return hydrophobicWaterEnabled()
                && state.hasProperty(BlockStateProperties.WATERLOGGED)
                && (fluid == Fluids.WATER || fluid == Fluids.FLOWING_WATER)
                && !HydrophobicWaterlogging.fluidState(state).isSource();
    }

    /**
     * Takes only water higher than what is held, so water flowing back and forth settles.
     */
    @Override
    default boolean placeLiquid(
            final LevelAccessor level,
            final BlockPos pos,
            final BlockState state,
            final FluidState fluid)
    {
        if (!canPlaceLiquid(null, level, pos, state, fluid.getType())
                || !fluid.isSource() && fluid.getAmount() <= HydrophobicWaterlogging.fluidState(level, pos, state).getAmount())
        {
            return false;
        }
        if (!level.isClientSide())
        {
            level.setBlock(pos, HydrophobicWaterlogging.withFluid(level, pos, state, fluid), Block.UPDATE_ALL);
            level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
        }
        return true;
    }
}

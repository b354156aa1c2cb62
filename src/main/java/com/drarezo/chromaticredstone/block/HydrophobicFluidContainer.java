/*
 * Lets a block take water into its own state through vanilla's liquid-container hooks, but only
 * while its water switch is on.
 */
package com.drarezo.chromaticredstone.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public interface HydrophobicFluidContainer extends LiquidBlockContainer
{
    boolean hydrophobicWaterEnabled();

    @Override
    default boolean canPlaceLiquid(final Player player, final BlockGetter level, final BlockPos pos, final BlockState state,
            final Fluid fluid)
    {
        // Only water is accepted, and only while the block is not already holding a source. A null
        // player is accepted, as placeLiquid passes one.
        return hydrophobicWaterEnabled() && (fluid == Fluids.WATER || fluid == Fluids.FLOWING_WATER)
                && !HydrophobicWaterlogging.fluidState(state).isSource();
    }

    // Takes only water higher than what is held, so flowing water settles.
    @Override
    default boolean placeLiquid(final LevelAccessor level, final BlockPos pos, final BlockState state,
            final FluidState fluid)
    {
        // A source is taken whenever allowed; flowing water only when higher than what is held.
        // Example: while holding amount 3, incoming 5 is taken and incoming 3 is refused.
        final boolean takes = canPlaceLiquid(null, level, pos, state, fluid.getType()) && (fluid.isSource()
                || fluid.getAmount() > HydrophobicWaterlogging.fluidState(level, pos, state).getAmount());
        // Only the server changes the block and schedules the fluid tick, but the result is
        // returned on both sides.
        if (takes && !level.isClientSide())
        {
            level.setBlock(pos, HydrophobicWaterlogging.withFluid(level, pos, state, fluid), Block.UPDATE_ALL);
            level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
        }
        return takes;
    }
}

/*
 * Dust that can hold water. As a HydrophobicFluidContainer, the parent's enabled check requires
 * the waterproof setting for it. As this class, new dust takes the water at its position when
 * placed.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.signal.ChannelMask;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public final class HydrophobicDustBlock extends ChromaticDustBlock implements HydrophobicFluidContainer
{
    public HydrophobicDustBlock(final ChannelMask mask)
    {
        super(mask);
        // Builds on the parent's floor-only default, adding dry water properties.
        registerDefaultState(HydrophobicWaterlogging.dry(defaultBlockState()));
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        return ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        super.createBlockStateDefinition(builder.add(HydrophobicWaterlogging.PROPERTIES));
    }
}

package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.signal.ChannelMask;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/// Sand dust: chromatic dust that stands in water and holds it, while waterproof redstone is on.
public final class HydrophobicDustBlock extends ChromaticDustBlock implements HydrophobicFluidContainer
{
    public HydrophobicDustBlock(final ChannelMask mask)
    {
        super(mask);
        registerDefaultState(defaultBlockState()
                .setValue(BlockStateProperties.WATERLOGGED, false)
                .setValue(HydrophobicWaterlogging.WATER_SOURCE, false));
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        return ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    protected boolean enabled()
    {
        return hydrophobicWaterEnabled() && super.enabled();
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        super.createBlockStateDefinition(builder);
        builder.add(BlockStateProperties.WATERLOGGED, HydrophobicWaterlogging.WATER_SOURCE);
    }
}

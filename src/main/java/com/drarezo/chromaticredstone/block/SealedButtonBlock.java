/*
 * A stone-type button that stays pressed for 20 ticks and works only while the waterproof-redstone
 * setting is on. Its block state carries the hydrophobic waterlogging properties and starts dry.
 * Placement, shape updates and the reported fluid all go through HydrophobicWaterlogging, while
 * pressing and timing stay with the vanilla button. With the setting off, the button cannot be
 * placed and gives no signal.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.config.ChromaticConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.FluidState;

public final class SealedButtonBlock extends ButtonBlock implements HydrophobicFluidContainer
{
    public SealedButtonBlock(final Properties properties)
    {
        super(BlockSetType.STONE, 20, properties);
        // The default state is passed through dry so that a new button starts with the added
        // waterlogging properties cleared. Those properties already exist here, because
        // createBlockStateDefinition ran during the super call.
        registerDefaultState(HydrophobicWaterlogging.dry(defaultBlockState()));
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        return ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        // Returning null cancels the placement, so with the setting off the button can't be put
        // down. Otherwise the vanilla placement state is handed to place with sealed set to true.
        return hydrophobicWaterEnabled() ? HydrophobicWaterlogging.place(context.getLevel(), context.getClickedPos(),
                super.getStateForPlacement(context), true) : null;
    }

    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        // The last argument tells held whether the vanilla rules would have turned the button to
        // air, as they do when its support is gone.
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
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        // With the setting off, a button already in the world still presses but emits no weak
        // signal; getDirectSignal below does the same for strong signal.
        return hydrophobicWaterEnabled() ? super.getSignal(state, level, pos, direction) : 0;
    }

    @Override
    protected int getDirectSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return hydrophobicWaterEnabled() ? super.getDirectSignal(state, level, pos, direction) : 0;
    }
}

package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.network.HydrophobicFlowNetwork;

import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Water held by sealed blocks. A held source is WATERLOGGED + WATER_SOURCE in the state; held
 * flowing water is WATERLOGGED alone, its amount kept per level (server) and in the client's copy,
 * which HydrophobicFlowNetwork fills for the chunks the player watches.
 */
public final class HydrophobicWaterlogging {
    public static final BooleanProperty WATER_SOURCE = BooleanProperty.create("water_source");
    /** Client copy of the held flowing amounts, by BlockPos.asLong. */
    public static final Long2IntMap CLIENT_FLOWS = new Long2IntOpenHashMap();
    private static final Map<LevelAccessor, Long2IntMap> FLOWS = new WeakHashMap<>();
    // Amount shown for held flowing water where no level is at hand.
    private static final int HELD_FLOW = 7;

    private HydrophobicWaterlogging() {
    }

    /** The held flowing amounts of a level: the server store, or the client copy on a client. */
    public static Long2IntMap flows(LevelAccessor level) {
        return level.isClientSide() ? CLIENT_FLOWS : FLOWS.computeIfAbsent(level, ignored -> new Long2IntOpenHashMap());
    }

    /** State holding fluid if it is water (its flowing amount stored), otherwise dry. */
    public static BlockState withFluid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluid) {
        boolean water = fluid.is(FluidTags.WATER);
        boolean source = water && fluid.isSource();
        int amount = water && !source ? fluid.getAmount() : 0;
        Long2IntMap flows = flows(level);
        int old = amount == 0 ? flows.remove(pos.asLong()) : flows.put(pos.asLong(), amount);
        if (old != amount && level instanceof ServerLevel serverLevel) HydrophobicFlowNetwork.changed(serverLevel, pos, amount);
        return water ? state.setValue(BlockStateProperties.WATERLOGGED, true).setValue(WATER_SOURCE, source) : dry(state);
    }

    public static BlockState dry(BlockState state) {
        return state.setValue(BlockStateProperties.WATERLOGGED, false).setValue(WATER_SOURCE, false);
    }

    public static FluidState fluidState(BlockState state) {
        if (!state.hasProperty(BlockStateProperties.WATERLOGGED) || !state.getValue(BlockStateProperties.WATERLOGGED))
            return Fluids.EMPTY.defaultFluidState();
        return state.getValue(WATER_SOURCE) ? Fluids.WATER.getSource(false) : Fluids.WATER.getFlowing(HELD_FLOW, false);
    }

    /** Like fluidState(state), with the stored amount of held flowing water. */
    public static FluidState fluidState(BlockGetter level, BlockPos pos, BlockState state) {
        FluidState fluid = fluidState(state);
        if (fluid.isEmpty() || fluid.isSource() || !(level instanceof LevelAccessor accessor)) return fluid;
        int amount = flows(accessor).get(pos.asLong());
        return amount > 0 ? Fluids.WATER.getFlowing(amount, false) : fluid;
    }
}

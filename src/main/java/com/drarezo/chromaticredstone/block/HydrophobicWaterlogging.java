/*
 * Stores water inside blocks through two state properties: waterlogged, and whether the water is a
 * source. Flowing water's level is not in the state, so it is kept per position in a map, one for
 * each server level and a shared one for the client, and fluidState reads it back. Changes to that
 * level on the server are reported to HydrophobicFlowNetwork.
 */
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class HydrophobicWaterlogging {
    public static final BooleanProperty WATER_SOURCE = BooleanProperty.create("water_source");
    static final Property<?>[] PROPERTIES = {BlockStateProperties.WATERLOGGED, WATER_SOURCE};
    public static final Long2IntMap CLIENT_FLOWS = new Long2IntOpenHashMap();
    /**
     * Weak keys let a level's flow map go once the level is not referenced elsewhere.
     */
    private static final Map<LevelAccessor, Long2IntMap> FLOWS = new WeakHashMap<>();

    private HydrophobicWaterlogging() {
    }

    public static Long2IntMap flows(LevelAccessor level) {
        return level.isClientSide() ? CLIENT_FLOWS : FLOWS.computeIfAbsent(level, k -> new Long2IntOpenHashMap());
    }

    public static BlockState withFluid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluid) {
        boolean water = fluid.is(FluidTags.WATER), source = water && fluid.isSource();
        int amount = water && !source ? fluid.getAmount() : 0;
        Long2IntMap flows = flows(level);
        // Missing keys read as fastutil's default of 0. Example: a position holding flow 4 that
        // takes a source gets amount 0, remove returns 4, and the change is reported.
        int old = amount == 0 ? flows.remove(pos.asLong()) : flows.put(pos.asLong(), amount);
        if (old != amount && level instanceof ServerLevel server) HydrophobicFlowNetwork.changed(server, pos, amount);
        return water ? state.setValue(BlockStateProperties.WATERLOGGED, true).setValue(WATER_SOURCE, source) : dry(state);
    }

    static BlockState place(LevelAccessor level, BlockPos pos, BlockState state, boolean sealed) {
        if (state == null) return null;
        FluidState fluid = level.getFluidState(pos);
        // Sealed blocks take whatever fluid is at pos. Unsealed ones return null where there is
        // water, so they can't be placed there.
        return sealed ? withFluid(level, pos, state, fluid) : fluid.is(FluidTags.WATER) ? null : state;
    }

    // A dropping block leaves its fluid, not air.
    static BlockState held(LevelAccessor level, BlockPos pos, BlockState state, boolean drops) {
        FluidState fluid = fluidState(level, pos, state);
        // Any held water gets a fluid tick so it can spread.
        if (!fluid.isEmpty()) level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
        return !drops ? state : fluid.isEmpty() ? Blocks.AIR.defaultBlockState() : fluid.createLegacyBlock();
    }

    public static BlockState dry(BlockState state) {
        return state.setValue(BlockStateProperties.WATERLOGGED, false).setValue(WATER_SOURCE, false);
    }

    public static FluidState fluidState(BlockState state) {
        // Blocks without the water properties, or not waterlogged, hold nothing. Flowing water
        // with no stored level falls back to amount 7.
        return !state.hasProperty(WATER_SOURCE) || !state.getValue(BlockStateProperties.WATERLOGGED)
                ? Fluids.EMPTY.defaultFluidState() : state.getValue(WATER_SOURCE) ? Fluids.WATER.getSource(false)
                : Fluids.WATER.getFlowing(7, false);
    }

    public static FluidState fluidState(BlockGetter level, BlockPos pos, BlockState state) {
        FluidState fluid = fluidState(state);
        if (fluid.isEmpty() || fluid.isSource() || !(level instanceof LevelAccessor accessor)) return fluid;
        // A missing entry reads 0 and keeps the amount 7 fallback; a stored 3 gives flowing water
        // of amount 3.
        int amount = flows(accessor).get(pos.asLong());
        return amount > 0 ? Fluids.WATER.getFlowing(amount, false) : fluid;
    }
}

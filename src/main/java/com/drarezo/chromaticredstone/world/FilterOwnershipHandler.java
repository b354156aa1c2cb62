/*
 * Keeps filter and ownership records in FilterSavedData in step with the world. Player placement
 * of a filterable block records the player and the block's registry id. Breaking a block,
 * exploding it or replacing it with fluid drops both records at that position. A neighbour
 * notification drops an owner record whose stored block id no longer matches the block there. id()
 * supplies the registry key string used in these comparisons.
 */
package com.drarezo.chromaticredstone.world;

import com.drarezo.chromaticredstone.filter.BlockOwnership;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.filter.FilterSavedData;
import com.drarezo.chromaticredstone.network.FilterNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

public final class FilterOwnershipHandler {
    public static void placed(BlockEvent.EntityPlaceEvent event) {
        BlockState state = event.getPlacedBlock();
        // Only non-cancelled, server-side placements by a player of a filterable block are
        // recorded.
        if (!event.isCanceled() && event.getLevel() instanceof ServerLevel level
                && event.getEntity() instanceof Player player && FilterManager.isFilterable(state))
            FilterSavedData.get(level).putBlockOwner(event.getPos(), new BlockOwnership(player.getUUID(), id(state)));
    }

    public static void broken(BlockEvent.BreakEvent event) {
        if (!event.isCanceled()) drop(event.getLevel(), event.getPos());
    }

    public static void exploded(ExplosionEvent.Detonate event) {
        // Every affected position is dropped, filterable or not.
        for (BlockPos pos : event.getAffectedBlocks()) drop(event.getLevel(), pos);
    }

    public static void fluidPlaced(BlockEvent.FluidPlaceBlockEvent event) {
        // Fluid placement that leaves the same block type in place keeps the records.
        if (!event.isCanceled() && !event.getNewState().is(event.getLevel().getBlockState(event.getPos()).getBlock()))
            drop(event.getLevel(), event.getPos());
    }

    public static void changed(BlockEvent.NeighborNotifyEvent event) {
        if (event.isCanceled() || !(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();
        FilterManager.get(level, pos); // drops a filter whose block no longer matches
        FilterSavedData data = FilterSavedData.get(level);
        BlockOwnership owner = data.getBlockOwner(pos);
        BlockState state = level.getBlockState(pos);
        // While the block is a moving piston the owner record is kept instead of being dropped.
        if (owner != null && !state.is(Blocks.MOVING_PISTON) && !owner.blockId().equals(id(state)))
            data.removeBlockOwner(pos);
    }

    private static void drop(LevelAccessor accessor, BlockPos pos) {
        // Client-side levels are ignored; only the server holds the records.
        if (!(accessor instanceof ServerLevel level)) return;
        FilterSavedData data = FilterSavedData.get(level);
        if (data.remove(pos)) FilterNetwork.removed(level, pos);
        data.removeBlockOwner(pos);
    }

    static String id(BlockState state) {
        // The registry key as a string, for example "minecraft:repeater".
        return BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
    }
}

/*
 * Helpers for blocks registered as create:redstone_link. They recognize the block by its registry
 * key, tell whether its receiver property is true, and decide whether the filter at a position
 * lets it emit vanilla red.
 */
package com.drarezo.chromaticredstone.compat;

import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class CreateRedstoneLinkCompat {
    public static boolean isLink(BlockState state) {
        return "create:redstone_link".equals(String.valueOf(BuiltInRegistries.BLOCK.getKey(state.getBlock())));
    }

    public static boolean isReceiver(BlockState state) {
        // True only when some property named receiver holds Boolean.TRUE; a block without such a
        // property answers false.
        return state.getProperties().stream()
                .anyMatch(p -> "receiver".equals(p.getName()) && Boolean.TRUE.equals(state.getValue(p)));
    }

    public static boolean emitsVanillaRed(Level level, BlockPos pos) {
        ComponentFilter filter = FilterManager.get(level, pos);
        // Red counts when there is no filter, when the output mask is 0, or when its lowest bit is
        // set; a mask of 2 gives false.
        return filter == null || filter.outputMask() == 0 || (filter.outputMask() & 1) != 0;
    }
}

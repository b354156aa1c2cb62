package com.drarezo.chromaticredstone.compat;

import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/// Recognizes Create's redstone link by registry id and its `receiver` block-state property.
public final class CreateRedstoneLinkCompat {
    private static final ResourceLocation LINK = ResourceLocation.fromNamespaceAndPath("create", "redstone_link");

    private CreateRedstoneLinkCompat() {
    }

    public static boolean isLink(BlockState state) {
        return LINK.equals(BuiltInRegistries.BLOCK.getKey(state.getBlock()));
    }

    public static boolean isReceiver(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            if ("receiver".equals(property.getName())) return Boolean.TRUE.equals(state.getValue(property));
        }
        return false;
    }

    /** Red passes without a filter or with an empty output mask; an output mask without red blocks it. */
    public static boolean emitsVanillaRed(Level level, BlockPos pos) {
        ComponentFilter filter = FilterManager.get(level, pos);
        return filter == null || filter.outputMask() == 0
                || (Byte.toUnsignedInt(filter.outputMask()) & SignalChannel.RED.bit()) != 0;
    }
}

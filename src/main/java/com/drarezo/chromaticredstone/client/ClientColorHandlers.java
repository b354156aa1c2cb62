/*
 * Registers client tints for every chromatic dust block and its item. Blocks shade by the
 * strongest power at their position, while items, and blocks with no world context, show full
 * brightness. dusts gathers the plain dusts, the sand dusts and the vertical redstone wire into
 * one stream.
 */
package com.drarezo.chromaticredstone.client;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.registry.ModBlocks;

import java.util.stream.Stream;

import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.registries.DeferredBlock;

public final class ClientColorHandlers {
    public static void register(IEventBus modBus) {
        // Level or pos can be null when there is no world context; power 15 is used then.
        modBus.addListener(RegisterColorHandlersEvent.Block.class, event -> dusts().forEach(dust -> event.register(
                (state, level, pos, tint) -> shade(dust, level == null || pos == null ? 15 : dust.strongest(level, pos)),
                dust)));
        // Dusts whose item form is air are skipped.
        modBus.addListener(RegisterColorHandlersEvent.Item.class, event -> dusts().filter(d -> d.asItem() != Items.AIR)
                .forEach(dust -> event.register((stack, tint) -> shade(dust, 15), dust)));
    }

    private static Stream<ChromaticDustBlock> dusts() {
        return Stream.concat(Stream.concat(ModBlocks.DUSTS.stream(), ModBlocks.SAND_DUSTS.stream()),
                Stream.of(ModBlocks.VERTICAL_REDSTONE_WIRE)).map(DeferredBlock::get);
    }

    private static int shade(ChromaticDustBlock dust, int power) {
        int tint = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8)
            tint |= (int) ((dust.mask().torchColor() >> shift & 0xFF) * (0.4F + 0.6F * power / 15)) << shift;
        return tint;
    }
}

package com.drarezo.chromaticredstone.client;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.registry.ModBlocks;
import com.drarezo.chromaticredstone.signal.ChannelMask;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/** Dust blocks and items tinted with their mask's colour, darker at lower power. */
public final class ClientColorHandlers {
    private ClientColorHandlers() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ClientColorHandlers::blockColors);
        modBus.addListener(ClientColorHandlers::itemColors);
    }

    private static void blockColors(RegisterColorHandlersEvent.Block event) {
        event.register((state, level, pos, tintIndex) -> state.getBlock() instanceof ChromaticDustBlock dust
                ? shade(dust.mask(), level == null || pos == null ? 15 : dust.strongest(level, pos)) : -1,
                dusts().toArray(Block[]::new));
    }

    private static void itemColors(RegisterColorHandlersEvent.Item event) {
        event.register((stack, tintIndex) -> stack.getItem() instanceof BlockItem item
                        && item.getBlock() instanceof ChromaticDustBlock dust ? shade(dust.mask(), 15) : -1,
                dusts().stream().map(Block::asItem).filter(item -> item != Items.AIR).toArray(ItemLike[]::new));
    }

    private static List<ChromaticDustBlock> dusts() {
        List<ChromaticDustBlock> dusts = new ArrayList<>();
        ModBlocks.DUSTS.forEach(dust -> dusts.add(dust.get()));
        ModBlocks.SAND_DUSTS.forEach(dust -> dusts.add(dust.get()));
        dusts.add(ModBlocks.VERTICAL_REDSTONE_WIRE.get());
        return dusts;
    }

    /** Opaque mask colour, from 40% brightness at power 0 to full at 15. */
    public static int shade(ChannelMask mask, int power) {
        int color = mask.torchColor();
        float factor = 0.4F + 0.6F * power / 15.0F;
        int tint = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) tint |= (int) (((color >> shift) & 0xFF) * factor) << shift;
        return tint;
    }
}

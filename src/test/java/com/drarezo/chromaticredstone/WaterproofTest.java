package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.BLUE;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.block.HydrophobicWaterlogging;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.registry.ModItems;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import org.junit.jupiter.api.Test;

class WaterproofTest extends ModTestBase {
    @Test
    void sandPlacedInASourceHoldsItAndCarriesBlue() {
        BlockPos in = LAMP.offset(-2, 0, 0);
        set(in.below(), Blocks.STONE);
        set(in.offset(1, -1, 0), Blocks.STONE);
        set(in, Blocks.WATER);
        set(in.relative(WEST), LAZURITE_BLOCK.get());
        ServerPlayer p = player("p");
        ItemStack sand = new ItemStack(ModItems.LAZURITE_SAND.get(), 2);
        with(ChromaticConfig.WATERPROOF_REDSTONE, false, () -> use(p, sand, in.below(), UP));
        assertTrue(level.getBlockState(in).is(Blocks.WATER));
        use(p, sand, in.below(), UP);
        set(in.relative(EAST), LAZURITE_SAND.get());
        tick(20);
        assertTrue(level.getBlockState(in).is(LAZURITE_SAND.get()) && level.getFluidState(in).isSource());
        assertEquals("15 14", power(in, BLUE) + " " + power(in.relative(EAST), BLUE));
    }

    @Test
    void flowWashesDustAwayAndTheHeldLevelReachesAWatchingClient() {
        BlockPos sand = LAMP.offset(2, 0, 0);
        for (int x = -1; x < 3; x++) set(LAMP.offset(x, -1, 0), Blocks.STONE);
        set(LAMP.relative(WEST), LAZURITE_DUST.get());
        set(sand, LAZURITE_SAND.get());
        set(LAMP, Blocks.WATER);
        tick(20);
        BlockState s = level.getBlockState(sand);
        assertTrue(level.getBlockState(LAMP.relative(WEST)).is(Blocks.WATER) && s.is(LAZURITE_SAND.get()));
        assertEquals(6, HydrophobicWaterlogging.fluidState(level, sand, s).getAmount());
        HydrophobicWaterlogging.CLIENT_FLOWS.clear();
        NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Sent(player("w"), level.getChunk(0, 0), level));
        assertEquals(6, HydrophobicWaterlogging.fluidState(new ClientLevel(), sand, s).getAmount());
    }

    @Test
    void sealedCeilingTorchHoldsWaterAndLeavesItWhenItDrops() {
        set(LAMP.above(), Blocks.STONE);
        set(LAMP, Blocks.WATER);
        use(player("p"), new ItemStack(ModItems.SEALED_LAZURITE_TORCH.get()), LAMP.above(), DOWN);
        assertTrue(level.getBlockState(LAMP).is(UPSIDE_DOWN_SEALED_LAZURITE_TORCH.get()) && level.getFluidState(LAMP).isSource());
        level.removeBlock(LAMP.above(), false);
        assertTrue(level.getBlockState(LAMP).is(Blocks.WATER) && level.getFluidState(LAMP).isSource());
    }
}

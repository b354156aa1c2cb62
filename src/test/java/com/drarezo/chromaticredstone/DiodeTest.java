package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.block.entity.MountedComparatorBlockEntity;
import com.drarezo.chromaticredstone.compat.jade.ChromaticJadePlugin;
import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.registry.ModItems;
import com.drarezo.chromaticredstone.signal.*;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.ComparatorBlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import org.junit.jupiter.api.Test;
import snownee.jade.api.JadeHost;

class DiodeTest extends ModTestBase {
    static final BlockPos R = LAMP.relative(NORTH);

    int out(BlockPos pos, SignalChannel channel) {
        return DiodeSignals.output(level, pos, channel);
    }

    String jade(BlockPos pos) {
        return String.join("|", new JadeHost(new ChromaticJadePlugin()).tooltip(level, null, pos, null).strings());
    }

    @Test
    void sealedRepeaterInWaterRepeatsBlueAfterItsDelayEvenForAShortPulse() {
        set(R.below(), Blocks.STONE);
        set(R, Blocks.WATER);
        use(player("p"), new ItemStack(ModItems.SEALED_REPEATER.get()), R.below(), UP);
        set(R.relative(NORTH), LAZURITE_BLOCK.get());
        tick(1);
        assertEquals(0, lamp());
        tick(1);
        assertEquals("15 0", out(R, BLUE) + " " + out(R, RED));
        assertEquals(2, lamp());
        assertTrue(level.getFluidState(R).isSource());
        level.removeBlock(R.relative(NORTH), false);
        tick(2);
        assertEquals(0, lamp());
        // A pulse shorter than the delay still comes out whole.
        set(R.relative(NORTH), LAZURITE_BLOCK.get());
        tick(1);
        level.removeBlock(R.relative(NORTH), false);
        tick(1);
        assertEquals(2, lamp());
        tick(2);
        assertEquals(0, lamp());
    }

    @Test
    void filteredVanillaRepeaterTurnsBlueIntoYellow() {
        set(R.below(), Blocks.STONE);
        level.setBlock(R, Blocks.REPEATER.defaultBlockState().setValue(RepeaterBlock.FACING, NORTH), Block.UPDATE_ALL);
        FilterSavedData.get(level).put(R, new ComponentFilter(BLUE.bit(), YELLOW.bit(), "minecraft:repeater"));
        set(R.relative(NORTH), LAZURITE_BLOCK.get());
        assertEquals(4, lamp());
    }

    @Test
    void sealedComparatorComparesThenSubtractsPerChannelShowsInJadeAndMigrates() {
        BlockPos c = LAMP.offset(2, 0, 0);
        set(c.below(), Blocks.STONE);
        level.setBlock(c, SEALED_COMPARATOR.get().defaultBlockState().setValue(ComparatorBlock.FACING, WEST), Block.UPDATE_ALL);
        set(c.relative(WEST), LAZURITE_BLOCK.get());
        set(c.offset(0, 0, -11), LAZURITE_BLOCK.get());
        for (int i = 10; i > 0; i--) set(c.offset(0, 0, -i), LAZURITE_DUST.get());
        tick(4);
        assertEquals(15, out(c, BLUE));
        use(player("p"), ItemStack.EMPTY, c, UP);
        assertEquals(9, out(c, BLUE));
        assertEquals("tooltip.jade.mode|Channel power (R: 0, Y: 0, B: 9)", jade(c));
        assertEquals("Power: 6", jade(c.relative(NORTH)));
        ComparatorBlockEntity old = new ComparatorBlockEntity(c, level.getBlockState(c));
        old.setOutputSignal(9);
        level.setBlockEntity(old);
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level.getChunk(0, 0), false));
        assertEquals(9, ((MountedComparatorBlockEntity) level.getBlockEntity(c)).output(RED));
    }
}

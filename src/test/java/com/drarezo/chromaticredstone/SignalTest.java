package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.signal.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;

class SignalTest extends ModTestBase {
    static final BlockPos EAST = LAMP.offset(1, 0, 0);

    int light(Block block) {
        set(EAST, block);
        return lamp();
    }

    @Test
    void signalBlocksLightTheirChannels() {
        assertEquals(2, light(LAZURITE_BLOCK.get()));
        assertEquals(7, light(PRISMITE_BLOCK.get()));
        assertEquals(1, light(Blocks.REDSTONE_BLOCK));
    }

    @Test
    void ceilingTorchGoesOutUnderPoweredBlock() {
        set(EAST.above(), Blocks.STONE);
        assertEquals(3, light(UPSIDE_DOWN_VIOLETTE_TORCH.get()));
        set(EAST.above(), Blocks.REDSTONE_BLOCK);
        tick(3);
        assertFalse(level.getBlockState(EAST).getValue(RedstoneTorchBlock.LIT));
        assertEquals(0, lamp());
    }

    @Test
    void lampInputFilterNeedsAllItsChannels() {
        lamp();
        FilterSavedData.get(level).put(LAMP, new ComponentFilter(BLUE.bit() | YELLOW.bit(), 0, "cre:chromatic_lamp"));
        assertEquals(0, light(LAZURITE_BLOCK.get()));
        set(LAMP.offset(-1, 0, 0), EMBERITE_BLOCK.get());
        assertEquals(6, lamp());
    }

    @Test
    void masksAndChannels() {
        int[] bits = {1, 2, 4, 3, 5, 6, 7};
        for (int i = 0; i < 7; i++) assertSame(ChannelMask.values()[i], ChannelMask.byBits(bits[i]));
        for (int bad : new int[]{0, 8, -1}) assertThrows(IllegalArgumentException.class, () -> ChannelMask.byBits(bad));
        assertArrayEquals(new SignalChannel[]{RED, BLUE, YELLOW}, ChannelMask.PRISMITE.channels());
        assertArrayEquals(new SignalChannel[]{BLUE, YELLOW}, ChannelMask.VIRIDITE.channels());
        assertTrue(ChannelMask.EMBERITE.contains(YELLOW));
        assertFalse(ChannelMask.EMBERITE.contains(BLUE));
    }

    static void map(int in, int out, SignalChannel output, SignalChannel input) {
        assertEquals(input, FilterManager.mappedInput(new ComponentFilter(in, out, ""), output));
    }

    @Test
    void mappedInputBranches() {
        map(0, 0, RED, RED);
        map(2, 0, BLUE, BLUE);
        map(2, 0, RED, null);
        map(0, 2, RED, null);
        map(0, 2, BLUE, BLUE);
        map(3, 2, BLUE, BLUE);
        map(1, 6, YELLOW, RED);
        map(3, 4, YELLOW, RED);
        map(3, 7, YELLOW, BLUE);
    }
}

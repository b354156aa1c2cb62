package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.registry.ModItems;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import org.junit.jupiter.api.Test;

class DustTest extends ModTestBase {
    static final BlockPos MID = LAMP.offset(-3, 0, 0);

    /** Blue along the line, violette beside its middle (blue/red), lazurite behind lumite on the other side. */
    String powers() {
        String s = "";
        for (int x = 5; x > 0; x--) s += power(LAMP.offset(-x, 0, 0), BLUE) + " ";
        BlockPos v = MID.relative(NORTH);
        return s + power(v, BLUE) + "/" + power(v, RED) + " " + power(MID.offset(0, 0, 2), BLUE);
    }

    @Test
    void lineDecaysStaysInItsChannelsAndTurnsOff() {
        BlockPos src = LAMP.offset(-6, 0, 0);
        set(src, LAZURITE_BLOCK.get());
        for (int x = 5; x > 0; x--) set(LAMP.offset(-x, 0, 0), LAZURITE_DUST.get());
        set(MID.relative(NORTH), VIOLETTE_DUST.get());
        set(MID.relative(SOUTH), LUMITE_DUST.get());
        set(MID.offset(0, 0, 2), LAZURITE_DUST.get());
        assertEquals("15 14 13 12 11 12/0 0", powers());
        assertEquals(2, lamp());
        level.removeBlock(src, false);
        assertEquals("0 0 0 0 0 0/0 0", powers());
        assertEquals(0, lamp());
    }

    String faces(BlockPos pos) {
        BlockState s = level.getBlockState(pos);
        if (!s.is(LAZURITE_DUST.get())) return "none";
        String f = "";
        for (Direction d : Direction.values()) if (s.getValue(ChromaticDustBlock.face(d))) f += d.getSerializedName() + " ";
        return f;
    }

    void hitAndBreak(ServerPlayer p, BlockPos pos, Direction face) {
        NeoForge.EVENT_BUS.post(new LeftClickBlock(p, pos, face, LeftClickBlock.Action.START));
        p.gameMode.destroyBlock(pos);
    }

    @Test
    void rightClicksMountDustAndTorchAndBreaksTakeOneFaceAtATime() {
        ServerPlayer p = player("p");
        BlockPos at = LAMP.offset(0, 3, 0), wall = at.relative(WEST), side = at.relative(NORTH);
        set(wall, Blocks.STONE);
        set(side, Blocks.STONE);
        ItemStack dust = new ItemStack(ModItems.LAZURITE_DUST.get(), 3);
        with(ChromaticConfig.VERTICAL_REDSTONE, false, () -> use(p, dust, wall, EAST));
        assertEquals("none", faces(at));
        use(p, dust, wall, EAST);
        assertEquals("west ", faces(at));
        use(p, dust, side, SOUTH);
        assertEquals("north west ", faces(at));
        hitAndBreak(p, at, EAST);
        assertEquals("north ", faces(at));
        hitAndBreak(p, at, SOUTH);
        assertEquals("none", faces(at));
        use(p, new ItemStack(Items.REDSTONE_TORCH), wall, DOWN);
        assertTrue(level.getBlockState(wall.below()).is(UPSIDE_DOWN_REDSTONE_TORCH.get()));
    }
}

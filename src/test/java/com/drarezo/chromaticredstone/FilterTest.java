package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.config.ChromaticConfig.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.network.FilterNetwork;
import com.drarezo.chromaticredstone.registry.ModItems;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.*;
import org.junit.jupiter.api.*;

class FilterTest extends ModTestBase {
    ServerPlayer a, b;

    @BeforeEach
    void players() {
        a = player("a");
        b = player("b");
    }

    BlockPos place(ServerPlayer p, Item item, int x) {
        var pos = new BlockPos(x, 64, 0);
        set(pos.below(), Blocks.STONE);
        use(p, new ItemStack(item), pos.below(), Direction.UP);
        return pos;
    }

    BlockPos lever(int x) {
        return place(a, Items.LEVER, x);
    }

    InteractionResult dust(ServerPlayer p, BlockPos pos) {
        return use(p, new ItemStack(ModItems.LAZURITE_DUST.get()), pos, Direction.UP);
    }

    int out(ComponentFilter f) {
        return f.mask(FilterEndpoint.OUTPUT);
    }

    FilterSavedData data() {
        return FilterSavedData.get(level);
    }

    @Test
    void leverFilteredBlueSavedAndOwned() {
        var l = lever(1);
        assertEquals(SUCCESS, dust(a, l));
        use(a, ItemStack.EMPTY, l, Direction.UP);
        assertEquals(2, lamp());
        level.getDataStorage().save();
        assertEquals(2, out(data().get(l)));
        with(FILTER_OWNER_ONLY, true, () -> assertEquals(FAIL, dust(b, l)));
        assertEquals("Only the player who made this filter can change it", b.messages.get(0).getString());
        assertEquals(2, lamp());
        dust(a, l);
        assertFalse(data().hasFilter(l));
        assertEquals(1, lamp());
    }

    @Test
    void breakingDropsFilterAndClientCopy() {
        var l = lever(1);
        dust(a, l);
        NeoForge.EVENT_BUS.post(new ChunkWatchEvent.UnWatch(b, new ChunkPos(l), level));
        assertNull(FilterNetwork.clientFilter(l));
        NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Sent(b, level.getChunk(0, 0), level));
        assertEquals(2, out(FilterNetwork.clientFilter(l)));
        assertTrue(b.gameMode.destroyBlock(l));
        assertNull(data().get(l));
        assertNull(FilterNetwork.clientFilter(l));
    }

    @Test
    void onlyPlacerFiltersWhenProtected() {
        var l = lever(1);
        with(PLACED_BLOCK_FILTER_PROTECTION, true, () -> {
            assertEquals(FAIL, dust(b, l));
            assertFalse(data().hasFilter(l));
            dust(a, l);
        });
        assertEquals("Only the player who placed this block can filter it", b.messages.get(0).getString());
        assertEquals(2, out(data().get(l)));
    }

    @Test
    void filtersOffFilterNothing() {
        var l = lever(1);
        dust(a, l);
        with(COMPONENT_FILTERS, false, () -> {
            dust(a, l);
            assertEquals(1, lamp());
        });
        assertEquals(2, out(data().get(l)));
        assertEquals(2, lamp());
    }

    @Test
    void persistentParticlesOnTicks() {
        dust(a, lever(1));
        level.sentParticles.clear();
        tick(20);
        assertTrue(level.sentParticles.isEmpty());
        with(PERSISTENT_FILTER_PARTICLES, true, () -> tick(20));
        assertEquals(1.5, level.sentParticles.get(0).x());
    }

    @Test
    void ownershipRulesAndStaleFilter() {
        BlockPos l = lever(1), x = lever(3), f = lever(5), c = lever(7);
        var d = data();
        assertEquals(new BlockOwnership(a.getUUID(), "minecraft:lever"), d.getBlockOwner(l));
        assertNull(d.getBlockOwner(place(a, Items.STONE, 9)));
        for (var p : List.of(l, x, f)) dust(a, p);
        level.setBlock(l, Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
        assertTrue(d.hasFilter(l));
        assertNull(FilterManager.get(level, l));
        assertNull(FilterNetwork.clientFilter(l));
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(List.of(x)), List.of()));
        NeoForge.EVENT_BUS.post(new BlockEvent.FluidPlaceBlockEvent(level, f, f.above(), Blocks.WATER.defaultBlockState()));
        set(c, Blocks.STONE);
        for (var p : List.of(l, x, f, c)) assertFalse(d.hasFilter(p) || d.getBlockOwner(p) != null, p::toString);
    }
}

/*
 * Checks component filters that players apply by using lazurite dust on a block. It covers
 * ownership and its refusal messages, client copies sent with watched chunks, placed-block
 * protection, the on/off options and persistent particles. It also covers cleanup when a filtered
 * block is replaced, exploded, flooded or set over. Each test starts with player a's lever at x 1
 * and b as a second player.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.config.ChromaticConfig.*;
import static com.drarezo.chromaticredstone.registry.ModBlocks.LAZURITE_DUST;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.network.FilterNetwork;
import java.util.List;
import net.minecraft.core.BlockPos;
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
	BlockPos l;

	@BeforeEach
	void lever() {
		a = player("a");
		b = player("b");
		// The lever sits at x 1, directly east of LAMP, so its output reaches the lamp.
		l = place(Items.LEVER, 1);
	}

	/**
	 * Player a places item i on a stone floor at x on y 64, which records a as the placer.
	 */
	BlockPos place(Item i, int x) {
		var p = new BlockPos(x, 64, 0);
		set(p.below(), Blocks.STONE);
		use(a, i, p.below(), UP);
		return p;
	}

	InteractionResult dust(ServerPlayer p, BlockPos pos) {
		return use(p, LAZURITE_DUST, pos, UP);
	}

	FilterSavedData d() {
		return FilterSavedData.get(level);
	}

	int out(ComponentFilter f) {
		return f.mask(FilterEndpoint.OUTPUT);
	}

	String msg() {
		return b.messages.get(0).getString();
	}

	@Test
	void leverFilteredBlueSavedAndOwned() {
		// Dust adds a blue-output filter, so the switched lever lights the lamp blue, 2, and the
		// filter survives a save. Under owner-only, b is refused with a message. a's second dust
		// removes the filter and the lever shows plain red, 1. Without build rights, no filter is
		// added.
		assertEquals(SUCCESS, dust(a, l));
		use(a, ItemStack.EMPTY, l, UP);
		assertEquals(2, lamp());
		level.getDataStorage().save();
		assertEquals(2, out(d().get(l)));
		with(FILTER_OWNER_ONLY, true, () -> assertEquals(FAIL, dust(b, l)));
		assertEquals("Only the player who made this filter can change it", msg());
		dust(a, l);
		assertFalse(d().hasFilter(l));
		assertEquals(1, lamp());
		a.getAbilities().mayBuild = false;
		dust(a, l);
		assertFalse(d().hasFilter(l));
	}

	@Test
	void breakingDropsFilterAndClientCopy() {
		dust(a, l);
		// Unwatching the chunk removes the client copy, and the Sent event sends it again with
		// output mask 2. Breaking the lever clears both the server and client filters.
		NeoForge.EVENT_BUS.post(new ChunkWatchEvent.UnWatch(b, new ChunkPos(l), level));
		assertNull(FilterNetwork.clientFilter(l));
		NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Sent(b, level.getChunk(0, 0), level));
		assertEquals(2, out(FilterNetwork.clientFilter(l)));
		assertTrue(b.gameMode.destroyBlock(l));
		assertNull(d().get(l));
		assertNull(FilterNetwork.clientFilter(l));
	}

	@Test
	void onlyPlacerFiltersWhenProtected() {
		// a places a repeater at x 3 and a ceiling torch at x 5. Under placed-block protection, b
		// fails on each of the three blocks and adds nothing, while a succeeds.
		BlockPos r = new BlockPos(3, 64, 0), t = new BlockPos(5, 64, 0);
		set(r.relative(WEST), Blocks.STONE);
		use(a, Items.REPEATER, r.relative(WEST), EAST);
		set(t.above(), Blocks.STONE);
		use(a, Items.REDSTONE_TORCH, t.above(), DOWN);
		with(PLACED_BLOCK_FILTER_PROTECTION, true, () -> {
			for (var p : List.of(l, r, t)) {
				assertEquals(FAIL, dust(b, p));
				assertFalse(d().hasFilter(p));
				assertEquals(SUCCESS, dust(a, p));
			}
		});
		assertEquals("Only the player who placed this block can filter it", msg());
	}

	@Test
	void filtersOffFilterNothing() {
		dust(a, l);
		with(COMPONENT_FILTERS, false, () -> {
			dust(a, l);
			assertEquals(1, lamp());
		});
		assertEquals(2, out(d().get(l)));
	}

	@Test
	void persistentParticlesOnTicks() {
		dust(a, l);
		level.sentParticles.clear();
		tick(20);
		assertTrue(level.sentParticles.isEmpty());
		with(PERSISTENT_FILTER_PARTICLES, true, () -> tick(20));
		assertEquals(1.5, level.sentParticles.get(0).x());
	}

	@Test
	void ownershipRulesAndStaleFilter() {
		// x, f and c are more levers by a, while stone placed by the helper gets no owner.
		// Swapping l's lever for stone leaves the saved entry, yet lookup and the client both
		// report no filter.
		BlockPos x = place(Items.LEVER, 3), f = place(Items.LEVER, 5), c = place(Items.LEVER, 7);
		assertEquals(new BlockOwnership(a.getUUID(), "minecraft:lever"), d().getBlockOwner(l));
		assertNull(d().getBlockOwner(place(Items.STONE, 9)));
		for (var p : List.of(l, x, f)) dust(a, p);
		level.setBlock(l, Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
		assertTrue(d().hasFilter(l));
		assertNull(FilterManager.get(level, l));
		assertNull(FilterNetwork.clientFilter(l));
		// An explosion, a fluid placement and a plain replacement must each leave no filter and no
		// owner at their position, and l must be clear by the end as well.
		NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(List.of(x)), List.of()));
		NeoForge.EVENT_BUS.post(new BlockEvent.FluidPlaceBlockEvent(level, f, f.above(), Blocks.WATER.defaultBlockState()));
		set(c, Blocks.STONE);
		for (var p : List.of(l, x, f, c)) assertFalse(d().hasFilter(p) || d().getBlockOwner(p) != null, p::toString);
	}
}

/*
 * Checks that waterproof parts keep a water source inside their block. It covers lazurite sand
 * placed into water and carrying blue, flowing water washing dust away while sand holds a flowing
 * level that reaches clients, and a sealed ceiling torch.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.BLUE;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.block.HydrophobicWaterlogging;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import org.junit.jupiter.api.Test;

class WaterproofTest extends ModTestBase {
	/**
	 * True only when p holds b and its fluid is a source.
	 */
	boolean holds(BlockPos p, Object b) {
		return level.getBlockState(p).is(ModTestBase.<Block>get(b)) && level.getFluidState(p).isSource();
	}

	@Test
	void sandPlacedInASourceHoldsItAndCarriesBlue() {
		BlockPos in = LAMP.offset(-2, 0, 0);
		set(in.below(), Blocks.STONE);
		set(in.offset(1, -1, 0), Blocks.STONE);
		set(in, Blocks.WATER);
		set(in.relative(WEST), LAZURITE_BLOCK);
		var p = player("p");
		// With waterproofing off, the sand is not placed and the water stays. With it on, the sand
		// is placed, and a second sand east of it gets 14 from its 15.
		with(ChromaticConfig.WATERPROOF_REDSTONE, false, () -> use(p, LAZURITE_SAND, in.below(), UP));
		assertTrue(holds(in, Blocks.WATER));
		use(p, LAZURITE_SAND, in.below(), UP);
		set(in.relative(EAST), LAZURITE_SAND);
		tick(20);
		assertTrue(holds(in, LAZURITE_SAND));
		assertEquals("15 14", power(in, BLUE) + " " + power(in.relative(EAST), BLUE));
	}

	@Test
	void flowWashesDustAwayAndHeldLevelReachesWatchingClient() {
		// Water at LAMP flows over the stone floor and replaces the dust to the west. The sand two
		// blocks east keeps its block and holds level 6. The client-side store is cleared, then
		// refilled when a player is sent the chunk.
		BlockPos sand = LAMP.offset(2, 0, 0), dust = LAMP.relative(WEST);
		for (int x = -1; x < 3; x++) set(LAMP.offset(x, -1, 0), Blocks.STONE);
		set(dust, LAZURITE_DUST);
		set(sand, LAZURITE_SAND);
		set(LAMP, Blocks.WATER);
		tick(20);
		var s = level.getBlockState(sand);
		assertTrue(level.getBlockState(dust).is(Blocks.WATER) && s.is(LAZURITE_SAND.get()));
		assertEquals(6, HydrophobicWaterlogging.fluidState(level, sand, s).getAmount());
		HydrophobicWaterlogging.CLIENT_FLOWS.clear();
		NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Sent(player("w"), level.getChunk(0, 0), level));
		assertEquals(6, HydrophobicWaterlogging.fluidState(new ClientLevel(), sand, s).getAmount());
	}

	@Test
	void sealedCeilingTorchHoldsWaterAndLeavesItWhenItDrops() {
		set(LAMP.above(), Blocks.STONE);
		set(LAMP, Blocks.WATER);
		// On a ceiling, the sealed torch becomes its upside-down form and keeps the source. Once
		// its support is removed and it drops, the water source remains.
		use(player("p"), SEALED_LAZURITE_TORCH, LAMP.above(), DOWN);
		assertTrue(holds(LAMP, UPSIDE_DOWN_SEALED_LAZURITE_TORCH));
		level.removeBlock(LAMP.above(), false);
		assertTrue(holds(LAMP, Blocks.WATER));
	}
}

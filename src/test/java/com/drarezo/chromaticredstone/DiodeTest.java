/*
 * Checks diodes feeding the chromatic lamp at LAMP: a sealed repeater in water, a filtered vanilla
 * repeater, the sealed comparator's per-channel compare and subtract modes with their Jade
 * tooltips, and chunk-load migration of a plain comparator block entity. Lamp values are channel
 * bits, as the asserts show: red 1, blue 2, yellow 4.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.block.entity.MountedComparatorBlockEntity;
import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.signal.*;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.ComparatorBlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import org.junit.jupiter.api.Test;

class DiodeTest extends ModTestBase {
	/**
	 * Signal runs from IN through the diode at R into the lamp, since R lies just north of the
	 * lamp and IN just north of R.
	 */
	static final BlockPos R = LAMP.relative(NORTH), IN = R.relative(NORTH);

	int out(BlockPos p, SignalChannel c) {
		return DiodeSignals.output(level, p, c);
	}

	/**
	 * Places diode b facing f on a stone floor at p. Vanilla diodes read their main input from the
	 * block in the facing direction.
	 */
	void diode(BlockPos p, Block b, Direction f) {
		set(p.below(), Blocks.STONE);
		level.setBlock(p, b.defaultBlockState().setValue(DiodeBlock.FACING, f), 3);
	}

	@Test
	void sealedRepeaterInWaterRepeatsAShortPulseAfterItsDelay() {
		set(R.below(), Blocks.STONE);
		set(R, Blocks.WATER);
		use(player("p"), SEALED_REPEATER, R.below(), UP);
		set(IN, LAZURITE_BLOCK);
		// One tick after the lazurite block appears, the lamp is still dark because of the delay.
		// After the block is removed, the output stays blue 15 for one more tick and the water
		// source survives. Two ticks later the pulse is over.
		tick(1);
		assertEquals(0, lamp());
		level.removeBlock(IN, false);
		tick(1);
		assertEquals("15 0 2", out(R, BLUE) + " " + out(R, RED) + " " + lamp());
		assertTrue(level.getFluidState(R).isSource());
		tick(2);
		assertEquals(0, lamp());
	}

	@Test
	void filteredVanillaRepeaterTurnsBlueIntoYellow() {
		diode(R, Blocks.REPEATER, NORTH);
		// A filter with blue input and yellow output on a plain repeater turns the lazurite
		// block's blue into yellow, lamp value 4.
		FilterSavedData.get(level).put(R, new ComponentFilter(BLUE.bit(), YELLOW.bit(), "minecraft:repeater"));
		set(IN, LAZURITE_BLOCK);
		assertEquals(4, lamp());
	}

	@Test
	void sealedComparatorGivesRedOnlyFromRed() {
		diode(R, SEALED_COMPARATOR.get(), NORTH);
		set(IN, VIRIDITE_DUST);
		set(IN.relative(NORTH), VIRIDITE_BLOCK);
		// Viridite dust fed by a viridite block gives blue 15 but no red, and the lamp shows 6.
		// Only a red source then raises the red output to 15.
		tick(4);
		assertEquals("15 0 6", out(R, BLUE) + " " + out(R, RED) + " " + lamp());
		set(IN, Blocks.REDSTONE_BLOCK);
		tick(4);
		assertEquals(15, out(R, RED));
	}

	@Test
	void sealedComparatorSubtractsPerChannelAndMigrates() {
		// The comparator faces west, so its main input is the lazurite block west of it. A
		// lazurite block 11 blocks north feeds ten dusts, which decay from 15 to 6 at the dust
		// beside the comparator.
		BlockPos c = LAMP.offset(2, 0, 0);
		diode(c, SEALED_COMPARATOR.get(), WEST);
		set(c.relative(WEST), LAZURITE_BLOCK);
		for (int i = 11; i > 0; i--) set(c.offset(0, 0, -i), i > 10 ? LAZURITE_BLOCK : LAZURITE_DUST);
		tick(4);
		// A player without build rights cannot switch modes, so compare mode still gives 15. The
		// second player switches to subtract: 15 minus 6 is 9.
		var a = player("a");
		a.getAbilities().mayBuild = false;
		use(a, ItemStack.EMPTY, c, UP);
		assertEquals(15, out(c, BLUE));
		use(player("p"), ItemStack.EMPTY, c, UP);
		assertEquals(9, out(c, BLUE));
		assertEquals("tooltip.jade.mode|Channel power (R: 0, Y: 0, B: 9)", jade(c));
		assertEquals("Power: 6", jade(c.relative(NORTH)));
		// A plain comparator block entity with output 9 on the sealed comparator is swapped on
		// chunk load, and its single value lands in the red channel.
		var old = new ComparatorBlockEntity(c, level.getBlockState(c));
		old.setOutputSignal(9);
		level.setBlockEntity(old);
		NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level.getChunk(0, 0), false));
		assertEquals(9, ((MountedComparatorBlockEntity) level.getBlockEntity(c)).output(RED));
	}
}

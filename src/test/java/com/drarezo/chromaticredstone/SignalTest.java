/*
 * Checks coloured sources lighting the lamp from E, a ceiling torch turning off under a powered
 * block and a lamp input filter. It also checks the ChannelMask bit table and
 * FilterManager.mappedInput over a table of cases.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.signal.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;

class SignalTest extends ModTestBase {
	static final BlockPos E = LAMP.offset(1, 0, 0);

	/**
	 * Replaces whatever is at E, east of the lamp, and returns the lamp's channel bits.
	 */
	int light(Object b) {
		set(E, b);
		return lamp();
	}

	@Test
	void signalBlocksLightTheirChannels() {
		// Lazurite lights blue, 2; prismite lights all three channels, 7; vanilla redstone lights
		// red, 1.
		assertEquals(2, light(LAZURITE_BLOCK));
		assertEquals(7, light(PRISMITE_BLOCK));
		assertEquals(1, light(Blocks.REDSTONE_BLOCK));
	}

	@Test
	void ceilingTorchGoesOutUnderPoweredBlock() {
		set(E.above(), Blocks.STONE);
		assertEquals(3, light(UPSIDE_DOWN_VIOLETTE_TORCH));
		set(E.above(), Blocks.REDSTONE_BLOCK);
		tick(3);
		assertFalse(level.getBlockState(E).getValue(RedstoneTorchBlock.LIT));
		assertEquals(0, lamp());
	}

	@Test
	void lampInputFilterNeedsAllItsChannels() {
		lamp();
		// Input mask 6 needs both blue and yellow. Lazurite alone gives 0, while adding emberite
		// (red and yellow) west of the lamp gives 6, and its red does not show.
		FilterSavedData.get(level).put(LAMP, new ComponentFilter(6, 0, "cre:chromatic_lamp"));
		assertEquals(0, light(LAZURITE_BLOCK));
		set(LAMP.offset(-1, 0, 0), EMBERITE_BLOCK);
		assertEquals(6, lamp());
	}

	@Test
	void masksAndChannels() {
		// Enum order maps to bit values through the string, so the third constant is 4 and the
		// fourth is 3. Bit sets 0, 8 and -1 must be rejected.
		for (int i = 0; i < 7; i++) assertSame(ChannelMask.values()[i], ChannelMask.byBits("1243567".charAt(i) - '0'));
		for (int b : new int[] {0, 8, -1}) assertThrows(IllegalArgumentException.class, () -> ChannelMask.byBits(b));
		assertEquals(List.of(RED, YELLOW), List.of(ChannelMask.EMBERITE.channels()));
	}

	static SignalChannel ch(char c) {
		// Maps a letter to a channel by its index in "RBY", and '-' to null.
		return c == '-' ? null : values()["RBY".indexOf(c)];
	}

	@Test
	void mappedInputBranches() {
		// Each case is input mask, output mask, input channel, expected channel. For example, 00RR
		// passes red with no filter, 20R- drops red when only blue may enter, and 02BB passes blue
		// when only an output mask is set.
		for (String c : "00RR 20BB 20R- 02R- 02BB 32BB 16YR 34YR 37YB".split(" "))
			assertEquals(ch(c.charAt(3)), FilterManager.mappedInput(new ComponentFilter(c.charAt(0) - '0', c.charAt(1) - '0', ""), ch(c.charAt(2))), c);
	}
}

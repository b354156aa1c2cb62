/*
 * Checks torches that invert when their support is powered, and sealed torches, levers and buttons
 * working inside water sources. It also checks coloured targets hit by projectiles and the
 * chromatic-redstone option silencing coloured torches. T, east of the lamp, holds the part under
 * test.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class TorchTest extends ModTestBase {
	static final BlockPos T = LAMP.offset(1, 0, 0);

	/**
	 * The torch on a stone support first lights the lamp with bits. A lumite torch then stands
	 * under the support on more stone and powers it, and three ticks later the tested torch is
	 * off.
	 */
	void inverts(BlockState torch, BlockPos support, int bits) {
		set(support, Blocks.STONE);
		level.setBlock(T, torch, 3);
		assertEquals(bits, lamp());
		set(support.offset(0, -2, 0), Blocks.STONE);
		set(support.below(), LUMITE_TORCH);
		tick(3);
		assertEquals(0, lamp());
	}

	@Test
	void torchInvertsItsFloor() {
		inverts(LUMITE_TORCH.get().defaultBlockState(), T.below(), 4);
	}

	@Test
	void wallTorchInvertsItsWall() {
		// Facing north, the wall torch hangs on the block south of T; viridite lights 6.
		inverts(VIRIDITE_WALL_TORCH.get().defaultBlockState().setValue(RedstoneWallTorchBlock.FACING, NORTH), T.offset(0, 0, 1), 6);
	}

	/**
	 * Uses b on stone inside a water source. After six ticks, b must still stand there holding the
	 * source.
	 */
	void inWater(Block b) {
		lamp();
		set(T.below(), Blocks.STONE);
		set(T, Blocks.WATER);
		use(player("p"), b, T.below(), UP);
		tick(6);
		assertTrue(level.getBlockState(T).is(b) && level.getFluidState(T).isSource());
	}

	void click(int ticks) {
		use(player("p"), ItemStack.EMPTY, T, UP);
		tick(ticks);
	}

	@Test
	void sealedTorchHoldsWater() {
		inWater(SEALED_LAZURITE_TORCH.get());
		assertEquals(2, lamp());
	}

	@Test
	void sealedLeverTogglesUnderWater() {
		inWater(SEALED_LEVER.get());
		click(0);
		assertEquals(1, lamp());
		click(0);
		assertEquals(0, lamp());
	}

	@Test
	void sealedButtonReleasesAfterItsDelay() {
		inWater(SEALED_BUTTON.get());
		click(19);
		assertEquals(1, lamp());
		tick(2);
		assertEquals(0, lamp());
	}

	int hit(Object target) {
		set(T, target);
		var s = level.getBlockState(T);
		// The projectile hits the top face at the block centre.
		s.onProjectileHit(level, s, new BlockHitResult(Vec3.atCenterOf(T), UP, T, false), new Projectile(level));
		return lamp();
	}

	@Test
	void targetHitLightsItsChannels() {
		assertEquals(7, hit(PRISMITE_TARGET));
		assertEquals(2, hit(LAZURITE_TARGET));
	}

	@Test
	void chromaticRedstoneOffSilencesColouredTorches() {
		// A prismite torch at T and a sealed redstone torch west of the lamp give 7, and the
		// prismite torch also powers vanilla redstone east of T. With the option off, only red is
		// left, 1, and that vanilla signal is gone.
		BlockPos w = LAMP.offset(-1, 0, 0), vanilla = T.offset(1, 0, 0);
		set(T.below(), Blocks.STONE);
		set(T, PRISMITE_TORCH);
		set(w.below(), Blocks.STONE);
		set(w, SEALED_REDSTONE_TORCH);
		assertEquals(7, lamp());
		assertTrue(level.hasNeighborSignal(vanilla));
		with(ChromaticConfig.CHROMATIC_REDSTONE, false, () -> {
			assertEquals(1, lamp());
			assertFalse(level.hasNeighborSignal(vanilla));
		});
	}
}

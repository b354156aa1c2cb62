/*
 * Checks lazurite dust lines and their channels, placing and breaking dust on single faces of one
 * block space, upside-down torches, and undoing a placement that an event listener cancels. MID
 * and V form a branch off the line at its third dust.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static com.drarezo.chromaticredstone.signal.SignalChannel.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import net.minecraft.core.*;
import java.util.function.Consumer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class DustTest extends ModTestBase {
	static final BlockPos MID = LAMP.offset(-3, 0, 0), V = MID.relative(NORTH);

	/**
	 * Reads the blue power of the five dusts west of the lamp, farthest first. Then it reads V's
	 * blue and red, and the blue of the dust two blocks south of MID.
	 */
	String powers() {
		String s = "";
		for (int x = 5; x > 0; x--) s += power(LAMP.offset(-x, 0, 0), BLUE) + " ";
		return s + power(V, BLUE) + "/" + power(V, RED) + " " + power(MID.offset(0, 0, 2), BLUE);
	}

	@Test
	void lineDecaysStaysInItsChannelsAndTurnsOff() {
		// A lazurite block six west of the lamp feeds five lazurite dusts, each one step lower: 15
		// down to 11. V, a violette dust, takes blue 12 from MID but has no red. The lazurite dust
		// behind the lumite dust gets 0.
		for (int x = 6; x > 0; x--) set(LAMP.offset(-x, 0, 0), x > 5 ? LAZURITE_BLOCK : LAZURITE_DUST);
		set(V, VIOLETTE_DUST);
		set(MID.relative(SOUTH), LUMITE_DUST);
		set(MID.offset(0, 0, 2), LAZURITE_DUST);
		assertEquals("15 14 13 12 11 12/0 0", powers());
		assertEquals("Channel power (R: 0, B: 12)", jade(V));
		assertEquals(2, lamp());
		// Removing the source block must drop every dust to zero without any ticking.
		level.removeBlock(LAMP.offset(-6, 0, 0), false);
		assertEquals("0 0 0 0 0 0/0 0", powers());
	}

	/**
	 * Lists the dust's attached faces in Direction.values() order (down, up, north, south, west,
	 * east), or gives none when no lazurite dust is there.
	 */
	String faces(BlockPos p) {
		var s = level.getBlockState(p);
		if (!s.is(LAZURITE_DUST.get())) return "none";
		String f = "";
		for (Direction d : Direction.values()) if (s.getValue(ChromaticDustBlock.face(d))) f += d.getSerializedName() + " ";
		return f;
	}

	/**
	 * The left-click event carries the clicked face before the block is destroyed. The asserts
	 * show that the face opposite the clicked side is the one taken off.
	 */
	void hit(ServerPlayer p, BlockPos pos, Direction f) {
		NeoForge.EVENT_BUS.post(new LeftClickBlock(p, pos, f, LeftClickBlock.Action.START));
		p.gameMode.destroyBlock(pos);
	}

	@Test
	void rightClicksMountDustAndTorchAndBreaksTakeOneFaceAtATime() {
		var p = player("p");
		BlockPos at = LAMP.above(), wall = at.relative(WEST), side = at.relative(NORTH);
		set(wall, Blocks.STONE);
		set(side, Blocks.STONE);
		// Wall dust is refused both with vertical redstone disabled and for a player without build
		// rights, so at stays empty until the third click.
		with(ChromaticConfig.VERTICAL_REDSTONE, false, () -> use(p, LAZURITE_DUST, wall, EAST));
		p.getAbilities().mayBuild = false;
		use(p, LAZURITE_DUST, wall, EAST);
		p.getAbilities().mayBuild = true;
		assertEquals("none", faces(at));
		use(p, LAZURITE_DUST, wall, EAST);
		assertEquals("west ", faces(at));
		use(p, LAZURITE_DUST, side, SOUTH);
		assertEquals("north west ", faces(at));
		// Hitting from the east removes only the west face. Hitting from the south then removes
		// the last face, north.
		hit(p, at, EAST);
		assertEquals("north ", faces(at));
		hit(p, at, SOUTH);
		assertEquals("none", faces(at));
		set(LAMP, Blocks.STONE);
		// With stone now at LAMP below at: the wall click adds west, the first top click adds
		// down, and the second adds nothing and keeps the item. Two of three are used.
		var s = new ItemStack(LAZURITE_DUST.get(), 3);
		use(p, s, wall, EAST);
		use(p, s, LAMP, UP);
		use(p, s, LAMP, UP);
		assertEquals("down west 1", faces(at) + s.getCount());
		// A redstone torch used on the wall's bottom face becomes an upside-down torch under the
		// wall.
		use(p, Items.REDSTONE_TORCH, wall, DOWN);
		assertTrue(level.getBlockState(wall.below()).is(UPSIDE_DOWN_REDSTONE_TORCH.get()));
	}

	@Test
	void cancelledPlacementIsUndone() {
		BlockPos wall = LAMP.relative(WEST);
		set(wall, Blocks.STONE);
		var s = new ItemStack(LAZURITE_DUST.get());
		// The listener cancels every entity place event. It is unregistered in finally so it
		// cannot leak into other tests.
		Consumer<BlockEvent.EntityPlaceEvent> no = e -> e.setCanceled(true);
		NeoForge.EVENT_BUS.addListener(no);
		try {
			assertEquals(InteractionResult.FAIL, use(player("p"), s, wall, EAST));
		} finally {
			NeoForge.EVENT_BUS.unregister(no);
		}
		// The cancelled placement leaves no dust at LAMP and does not use up the item, so the
		// count stays 1.
		assertEquals("none1", faces(LAMP) + s.getCount());
	}
}

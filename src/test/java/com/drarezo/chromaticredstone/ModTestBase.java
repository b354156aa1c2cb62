/*
 * Shared harness that boots the mod once per test class and gives each test a new server and
 * overworld. It wraps world edits, ticking, lamp readout, dust power, Jade tooltips, fake players,
 * item use and temporary config values. Most checks read the chromatic lamp at LAMP, whose value
 * is the bit set of active channels.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.CHROMATIC_LAMP;
import static net.minecraft.world.InteractionHand.MAIN_HAND;

import com.drarezo.chromaticredstone.block.ChromaticLampBlock;
import com.drarezo.chromaticredstone.block.entity.ChromaticDustBlockEntity;
import com.drarezo.chromaticredstone.compat.jade.ChromaticJadePlugin;
import com.drarezo.chromaticredstone.signal.SignalChannel;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;
import org.junit.jupiter.api.*;
import snownee.jade.api.JadeHost;

abstract class ModTestBase {
	static final BlockPos LAMP = new BlockPos(0, 64, 0);
	MinecraftServer server;
	ServerLevel level;

	@BeforeAll
	static void boot() {
		Launcher.boot(ChromaticRedstone.class.getName());
	}

	@BeforeEach
	void world() {
		// A fresh server per test keeps blocks, saved data and players from leaking between tests.
		server = new MinecraftServer();
		level = server.overworld();
	}

	/**
	 * Unwraps a registry holder or any Supplier, or passes a plain object through. The cast is
	 * unchecked, so a wrong type fails where the caller uses it.
	 */
	static <T> T get(Object o) {
		return (T) (o instanceof Supplier<?> s ? s.get() : o);
	}

	void set(BlockPos p, Object b) {
		// Flag 3 sends block updates to neighbours and to clients.
		level.setBlock(p, ModTestBase.<Block>get(b).defaultBlockState(), 3);
	}

	void tick(int n) {
		// Each pass runs one server tick, with the supplier always answering true.
		for (int i = 0; i < n; i++) server.tickServer(() -> true);
	}

	int lamp() {
		// Places the lamp if it is missing and refreshes it at once, so callers need not tick
		// before reading its bits.
		if (!level.getBlockState(LAMP).is(CHROMATIC_LAMP.get())) set(LAMP, CHROMATIC_LAMP);
		ChromaticLampBlock.refreshNow(level, LAMP);
		return ChromaticLampBlock.activeBits(level.getBlockState(LAMP));
	}

	int power(BlockPos p, SignalChannel c) {
		return ((ChromaticDustBlockEntity) level.getBlockEntity(p)).power(c);
	}

	String jade(BlockPos p) {
		return String.join("|", new JadeHost(new ChromaticJadePlugin()).tooltip(level, null, p, null).strings());
	}

	ServerPlayer player(String n) {
		// The UUID is derived from the name, so the same name always gives the same player id.
		return new ServerPlayer(level, UUID.nameUUIDFromBytes(n.getBytes()), n);
	}

	InteractionResult use(ServerPlayer p, Object i, BlockPos pos, Direction f) {
		var s = i instanceof ItemStack x ? x : new ItemStack(ModTestBase.<ItemLike>get(i));
		p.setItemInHand(MAIN_HAND, s);
		// Aims at the centre of the clicked face: the block centre plus half a block along the
		// face normal. For example, UP on a block at y 63 hits y 64.0.
		var hit = Vec3.atCenterOf(pos).add(f.getStepX() * .5, f.getStepY() * .5, f.getStepZ() * .5);
		return p.gameMode.useItemOn(p, level, s, MAIN_HAND, new BlockHitResult(hit, f, pos, false));
	}

	static void with(BooleanValue o, boolean v, Runnable body) {
		// Sets the option for body and restores the earlier value in finally, even when an
		// assertion inside fails.
		boolean b = o.get();
		o.set(v);
		try {
			body.run();
		} finally {
			o.set(b);
		}
	}
}

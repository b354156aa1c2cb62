// Stand-in for Minecraft's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public interface LevelReader extends BlockAndTintGetter {
	boolean isClientSide();
	RegistryAccess registryAccess();
	default int getDirectSignal(BlockPos pos, Direction d) { return getBlockState(pos).getDirectSignal(this, pos, d); }
	default int getDirectSignalTo(BlockPos pos) {
		int best = 0;
		for (Direction d : Direction.values()) best = Math.max(best, getDirectSignal(pos.relative(d), d));
		return best;
	}
	default int getControlInputSignal(BlockPos pos, Direction d, boolean diodesOnly) {
		BlockState s = getBlockState(pos);
		if (diodesOnly) return DiodeBlock.isDiode(s) ? getDirectSignal(pos, d) : 0;
		if (s.is(Blocks.REDSTONE_BLOCK)) return 15;
		if (s.is(Blocks.REDSTONE_WIRE)) return s.getValue(RedStoneWireBlock.POWER);
		return s.isSignalSource() ? getDirectSignal(pos, d) : 0;
	}
	/** A redstone conductor also passes on the direct signal it gets. */
	default int getSignal(BlockPos pos, Direction d) {
		BlockState s = getBlockState(pos);
		int i = s.getSignal(this, pos, d);
		return s.isRedstoneConductor(this, pos) ? Math.max(i, getDirectSignalTo(pos)) : i;
	}
	default boolean hasSignal(BlockPos pos, Direction d) { return getSignal(pos, d) > 0; }
	default boolean hasNeighborSignal(BlockPos pos) { return getBestNeighborSignal(pos) > 0; }
	default int getBestNeighborSignal(BlockPos pos) {
		int best = 0;
		for (Direction d : Direction.values()) best = Math.max(best, getSignal(pos.relative(d), d));
		return best;
	}
}

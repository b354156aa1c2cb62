// Stand-in for Minecraft's LevelReader.
package net.minecraft.world.level;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
public interface LevelReader extends BlockAndTintGetter {
	default int getDirectSignal(BlockPos p, Direction d) { return getBlockState(p).getDirectSignal(this, p, d); }
	default int getControlInputSignal(BlockPos p, Direction d, boolean o) {
		var s = getBlockState(p);
		return o ? s.getBlock() instanceof DiodeBlock ? getDirectSignal(p, d) : 0 : s.is(Blocks.REDSTONE_BLOCK) ? 15 : s.is(Blocks.REDSTONE_WIRE) ? s.getValue(RedStoneWireBlock.POWER) : s.isSignalSource() ? getDirectSignal(p, d) : 0;
	}
}

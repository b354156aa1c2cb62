// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
public interface LevelAccessor extends LevelReader {
	boolean isClientSide();
	default boolean setBlock(BlockPos p, BlockState s, int f) { return setBlock(p, s, f, 512); }
	boolean setBlock(BlockPos p, BlockState s, int f, int r);
	boolean destroyBlock(BlockPos p, boolean d, net.minecraft.world.entity.Entity e, int r);
	void scheduleTick(BlockPos p, net.minecraft.world.level.material.Fluid f, int d);
}

// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.ticks.*;

public interface LevelAccessor extends LevelReader {
	boolean setBlock(BlockPos pos, BlockState state, int flags);
	boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);
	boolean removeBlock(BlockPos pos, boolean isMoving);
	default boolean destroyBlock(BlockPos pos, boolean dropBlock) { return destroyBlock(pos, dropBlock, null, 512); }
	boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity, int recursionLeft);
	LevelTickAccess<Block> getBlockTicks();
	LevelTickAccess<Fluid> getFluidTicks();
	default void scheduleTick(BlockPos pos, Block block, int delay) { getBlockTicks().schedule(pos, block, delay); }
	default void scheduleTick(BlockPos pos, Fluid fluid, int delay) { getFluidTicks().schedule(pos, fluid, delay); }
	MinecraftServer getServer();
}

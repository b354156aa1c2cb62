// Stand-in for Jade's BlockAccessor.
package snownee.jade.api;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

/**
 * A plain record holding a tag fixed at construction, unlike Jade's interface.
 */
public record BlockAccessor(Level getLevel, BlockPos getPosition, net.minecraft.nbt.CompoundTag getServerData) {
	public BlockState getBlockState() { return getLevel.getBlockState(getPosition); }
	public net.minecraft.world.level.block.Block getBlock() { return getBlockState().getBlock(); }
	public net.minecraft.world.level.block.entity.BlockEntity getBlockEntity() { return getLevel.getBlockEntity(getPosition); }
}

// Stand-in for Minecraft's ComparatorBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.state.*;

public class ComparatorBlockEntity extends BlockEntity {
	private int output;

	public ComparatorBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.COMPARATOR, pos, state); }
	@Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { tag.putInt("OutputSignal", output); }
	@Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { output = tag.getInt("OutputSignal"); }
	public int getOutputSignal() { return output; }
	public void setOutputSignal(int output) { this.output = output; }
}

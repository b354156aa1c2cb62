// Stand-in for Minecraft's ComparatorBlockEntity.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
public class ComparatorBlockEntity extends BlockEntity {
	int o;
	public ComparatorBlockEntity(BlockPos p, net.minecraft.world.level.block.state.BlockState s) { super(BlockEntityType.COMPARATOR, p, s); }
	protected void saveAdditional(CompoundTag t, HolderLookup.Provider r) { t.putInt("OutputSignal", o); }
	protected void loadAdditional(CompoundTag t, HolderLookup.Provider r) { o = t.getInt("OutputSignal"); }
	public int getOutputSignal() { return o; }
	public void setOutputSignal(int v) { o = v; }
}

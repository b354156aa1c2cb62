// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public abstract class BlockEntity {
	BlockEntityType<?> t;
	protected Level level;
	protected final BlockPos worldPosition;
	BlockState s;
	public BlockEntity(BlockEntityType<?> t, BlockPos p, BlockState s) { this.t = t; worldPosition = p; this.s = s; }
	public BlockEntityType<?> getType() { return t; }
	public Level getLevel() { return level; }
	public void setLevel(Level l) { level = l; }
	public BlockPos getBlockPos() { return worldPosition; }
	public BlockState getBlockState() { return s; }
	public void setBlockState(BlockState s) { this.s = s; }
	/**
	 * Does nothing here, whereas the game's version, once a level is set, marks the chunk changed
	 * and updates neighbouring comparators.
	 */
	public void setChanged() {}
	protected void loadAdditional(CompoundTag t, HolderLookup.Provider r) {}
	protected void saveAdditional(CompoundTag t, HolderLookup.Provider r) {}
	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider r) { var t = new CompoundTag(); saveAdditional(t, r); return t; }
	public CompoundTag getUpdateTag(HolderLookup.Provider r) { return new CompoundTag(); }
	public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> getUpdatePacket() { return null; }
}

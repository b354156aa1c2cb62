// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.ticks.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class Level implements LevelAccessor {
	private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	/** Stand-in: every particle given to addParticle. */
	public final List<ParticleOptions> particles = new ArrayList<>();
	protected long gameTime;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final LevelTickAccess<Block> blockTicks = new LevelTickAccess<>(this::getGameTime);
	private final LevelTickAccess<Fluid> fluidTicks = new LevelTickAccess<>(this::getGameTime);

	public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	@Override public boolean isClientSide() { return isClientSide; }
	public long getGameTime() { return gameTime; }
	@Override public MinecraftServer getServer() { return null; }
	@Override public RegistryAccess registryAccess() { return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY); }
	public List<? extends Player> players() { return List.of(); }
	@Override public LevelTickAccess<Block> getBlockTicks() { return blockTicks; }
	@Override public LevelTickAccess<Fluid> getFluidTicks() { return fluidTicks; }
	public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < -64 || pos.getY() >= 320; }
	public LevelChunk getChunk(int x, int z) { return new LevelChunk(this, new ChunkPos(x, z), blockEntities); }
	@Override public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	@Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	@Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public void setBlockEntity(BlockEntity be) {
		if (!getBlockState(be.getBlockPos()).hasBlockEntity()) return;
		be.setLevel(this);
		BlockEntity old = blockEntities.put(be.getBlockPos(), be);
		if (old != null && old != be) old.setRemoved();
	}
	public void removeBlockEntity(BlockPos pos) { BlockEntity be = blockEntities.remove(pos); if (be != null) be.setRemoved(); }

	@Override public boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }
	@Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		BlockState old = getBlockState(pos);
		if (isOutsideBuildHeight(pos) || old == state) return false;
		if (state.isAir()) states.remove(pos); else states.put(pos, state);
		boolean moving = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
		if (!isClientSide) old.onRemove(this, pos, state, moving);
		else if (!old.is(state.getBlock())) removeBlockEntity(pos);
		if (!getBlockState(pos).is(state.getBlock())) return false;
		if (!isClientSide) state.onPlace(this, pos, old, moving);
		if (getBlockState(pos) != state) return true;
		if (state.hasBlockEntity()) {
			BlockEntity be = getBlockEntity(pos);
			if (be != null && !be.getType().isValid(state)) removeBlockEntity(pos);
			else if (be != null) be.setBlockState(state);
			if (getBlockEntity(pos) == null && (be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state)) != null) setBlockEntity(be);
		}
		if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock());
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
			for (Direction d : UPDATE_ORDER) {
				BlockPos n = pos.relative(d);
				BlockState ns = getBlockState(n);
				Block.updateOrDestroy(ns, ns.updateShape(d.getOpposite(), state, this, n, pos), this, n, flags & ~33, recursionLeft - 1);
			}
		}
		return true;
	}
	@Override public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, getFluidState(pos).createLegacyBlock(), isMoving ? 67 : 3); }
	/** Stand-in: nothing is dropped. */
	@Override public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity, int recursionLeft) {
		return !getBlockState(pos).isAir() && setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
	}
	public void updateNeighborsAt(BlockPos pos, Block block) { updateNeighborsAtExceptFromFacing(pos, block, null); }
	public void updateNeighborsAtExceptFromFacing(BlockPos pos, Block block, Direction skip) {
		EnumSet<Direction> sides = EnumSet.allOf(Direction.class);
		if (skip != null) sides.remove(skip);
		if (NeoForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, pos, getBlockState(pos), sides, false)).isCanceled()) return;
		for (Direction d : UPDATE_ORDER) if (sides.contains(d)) neighborChanged(pos.relative(d), block, pos);
	}
	public void neighborChanged(BlockPos pos, Block block, BlockPos fromPos) {
		if (!isClientSide) getBlockState(pos).handleNeighborChanged(this, pos, block, fromPos, false);
	}
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { particles.add(options); }
}

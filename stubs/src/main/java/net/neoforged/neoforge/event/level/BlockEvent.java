// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event {
	private final LevelAccessor level;
	private final BlockPos pos;
	private final BlockState state;

	public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) { this.level = level; this.pos = pos; this.state = state; }
	public LevelAccessor getLevel() { return level; }
	public BlockPos getPos() { return pos; }
	public BlockState getState() { return state; }

	public static class BreakEvent extends BlockEvent implements ICancellableEvent {
		private final Player player;

		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) { super(level, pos, state); this.player = player; }
		public Player getPlayer() { return player; }
	}

	public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
		private final Entity entity;

		public EntityPlaceEvent(Level level, BlockPos pos, BlockState placedBlock, Entity entity) { super(level, pos, placedBlock); this.entity = entity; }
		public Entity getEntity() { return entity; }
		public BlockState getPlacedBlock() { return getState(); }
	}

	public static class NeighborNotifyEvent extends BlockEvent implements ICancellableEvent {
		public NeighborNotifyEvent(Level level, BlockPos pos, BlockState state, EnumSet<Direction> notifiedSides, boolean forceRedstoneUpdate) { super(level, pos, state); }
	}

	public static class FluidPlaceBlockEvent extends BlockEvent implements ICancellableEvent {
		public FluidPlaceBlockEvent(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState state) { super(level, pos, state); }
		public BlockState getNewState() { return getState(); }
	}
}

// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event implements ICancellableEvent {
	final LevelAccessor l; final BlockPos p; final BlockState s;
	BlockEvent(LevelAccessor l, BlockPos p, BlockState s) { this.l = l; this.p = p; this.s = s; }
	public LevelAccessor getLevel() { return l; }
	public BlockPos getPos() { return p; }
	public BlockState getState() { return s; }
	public static class BreakEvent extends BlockEvent {
		final Player e;
		public BreakEvent(Level l, BlockPos p, BlockState s, Player e) { super(l, p, s); this.e = e; }
		public Player getPlayer() { return e; }
	}
	public static class EntityPlaceEvent extends BlockEvent {
		final Entity e;
		public EntityPlaceEvent(Level l, BlockPos p, BlockState s, Entity e) { super(l, p, s); this.e = e; }
		public Entity getEntity() { return e; }
		public BlockState getPlacedBlock() { return s; }
	}
	public static class NeighborNotifyEvent extends BlockEvent {
		/**
		 * The notified sides and the redstone flag are dropped, unlike NeoForge, which exposes
		 * them.
		 */
		public NeighborNotifyEvent(Level l, BlockPos p, BlockState s, EnumSet<Direction> d, boolean f) { super(l, p, s); }
	}
	public static class FluidPlaceBlockEvent extends BlockEvent {
		/**
		 * The fluid's position is dropped and there is no setNewState, unlike NeoForge.
		 */
		public FluidPlaceBlockEvent(LevelAccessor l, BlockPos p, BlockPos q, BlockState s) { super(l, p, s); }
		public BlockState getNewState() { return s; }
	}
}

// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public abstract class PlayerInteractEvent extends PlayerEvent implements net.neoforged.bus.api.ICancellableEvent {
	final InteractionHand h; final BlockPos p; final Direction f;
	PlayerInteractEvent(Player e, InteractionHand h, BlockPos p, Direction f) { super(e); this.h = h; this.p = p; this.f = f; }
	public InteractionHand getHand() { return h; }
	public net.minecraft.world.item.ItemStack getItemStack() { return e.getItemInHand(h); }
	public BlockPos getPos() { return p; }
	public Direction getFace() { return f; }
	public net.minecraft.world.level.Level getLevel() { return e.level(); }
	public static class RightClickBlock extends PlayerInteractEvent {
		final BlockHitResult r;
		InteractionResult c = InteractionResult.PASS;
		public RightClickBlock(Player e, InteractionHand h, BlockPos p, BlockHitResult r) { super(e, h, p, r.getDirection()); this.r = r; }
		public BlockHitResult getHitVec() { return r; }
		public InteractionResult getCancellationResult() { return c; }
		public void setCancellationResult(InteractionResult c) { this.c = c; }
	}
	public static class LeftClickBlock extends PlayerInteractEvent {
		/**
		 * The action argument is dropped and there is no getAction, unlike NeoForge.
		 */
		public LeftClickBlock(Player e, BlockPos p, Direction f, Action a) { super(e, InteractionHand.MAIN_HAND, p, f); }
		public enum Action { START }
	}
}

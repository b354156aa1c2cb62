// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.putIfAbsent(block, this); }
	public Block getBlock() { return block; }
	@Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

	public InteractionResult place(BlockPlaceContext context) {
		BlockPlaceContext ctx = context.canPlace() ? updatePlacementContext(context) : null;
		BlockState state = ctx == null ? null : getPlacementState(ctx);
		if (state == null) return InteractionResult.FAIL;
		Level level = ctx.getLevel();
		BlockPos pos = ctx.getClickedPos();
		BlockState before = level.getBlockState(pos);
		if (!placeBlock(ctx, state)) return InteractionResult.FAIL;
		BlockState placed = level.getBlockState(pos);
		if (placed.is(state.getBlock())) placed.getBlock().setPlacedBy(level, pos, placed, ctx.getPlayer(), ctx.getItemInHand());
		if (!level.isClientSide && NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, placed, ctx.getPlayer())).isCanceled()) {
			level.setBlock(pos, before, Block.UPDATE_ALL);
			return InteractionResult.FAIL;
		}
		ctx.getItemInHand().consume(1, ctx.getPlayer());
		return InteractionResult.sidedSuccess(level.isClientSide);
	}
	public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) { return context; }
	protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState state = block.getStateForPlacement(context);
		return state != null && canPlace(context, state) ? state : null;
	}
	protected boolean canPlace(BlockPlaceContext context, BlockState state) { return state.canSurvive(context.getLevel(), context.getClickedPos()); }
	protected boolean placeBlock(BlockPlaceContext context, BlockState state) { return context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL_IMMEDIATE); }
}

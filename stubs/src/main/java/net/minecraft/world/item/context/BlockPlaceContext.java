// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;
	protected boolean replaceClicked;

	public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { this(player.level(), player, hand, stack, hit); }
	public BlockPlaceContext(UseOnContext c) { this(c.getLevel(), c.getPlayer(), c.getHand(), c.getItemInHand(), c.getHitResult()); }
	protected BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
		super(level, player, hand, stack, hit);
		relativePos = hit.getBlockPos().relative(hit.getDirection());
		replaceClicked = level.getBlockState(hit.getBlockPos()).canBeReplaced(this);
	}
	@Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }
	public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this); }
	public Direction[] getNearestLookingDirections() {
		Direction f = getHorizontalDirection();
		Set<Direction> ds = new LinkedHashSet<>();
		if (!replaceClicked) ds.add(getClickedFace().getOpposite());
		ds.addAll(List.of(Direction.DOWN, f, f.getClockWise(), f.getCounterClockWise(), f.getOpposite(), Direction.UP));
		return ds.toArray(new Direction[0]);
	}
}

// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
public class BlockPlaceContext {
	Player p; ItemStack s; BlockHitResult r;
	protected boolean replaceClicked;
	public BlockPlaceContext(Player p, net.minecraft.world.InteractionHand h, ItemStack s, BlockHitResult r) {
		this.p = p;
		this.s = s;
		this.r = r;
		replaceClicked = getLevel().getBlockState(r.getBlockPos()).canBeReplaced();
	}
	public BlockPos getClickedPos() { return replaceClicked ? r.getBlockPos() : r.getBlockPos().relative(r.getDirection()); }
	public Direction getClickedFace() { return r.getDirection(); }
	public ItemStack getItemInHand() { return s; }
	public Player getPlayer() { return p; }
	public net.minecraft.world.level.Level getLevel() { return p.level(); }
	public Direction getHorizontalDirection() { return p.getDirection(); }
	public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(); }
	/**
	 * Uses a fixed order built from the clicked face and horizontal facing, unlike Minecraft,
	 * which orders the directions by the player's look vector.
	 */
	public Direction[] getNearestLookingDirections() {
		var f = getHorizontalDirection();
		return java.util.stream.Stream.of(replaceClicked ? Direction.DOWN : r.getDirection().getOpposite(), Direction.DOWN, f, f.getClockWise(), f.getCounterClockWise(), f.getOpposite(), Direction.UP).distinct().toArray(Direction[]::new);
	}
}

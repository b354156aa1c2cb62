// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
public class BlockItem extends Item {
	Block b;
	public BlockItem(Block b, Properties p) { super(p); this.b = b; BY_BLOCK.putIfAbsent(b, this); }
	public Block getBlock() { return b; }
	public InteractionResult useOn(BlockPlaceContext c) { return place(c); }
	public InteractionResult place(BlockPlaceContext c) {
		var s = c.canPlace() ? getPlacementState(c) : null;
		var l = c.getLevel();
		var p = c.getClickedPos();
		var o = l.getBlockState(p);
		if (s == null || !l.setBlock(p, s, 11)) return InteractionResult.FAIL;
		var n = l.getBlockState(p);
		if (n.is(s.getBlock())) n.getBlock().setPlacedBy(l, p, n, c.getPlayer(), c.getItemInHand());
		if (!l.isClientSide && net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.EntityPlaceEvent(l, p, n, c.getPlayer())).isCanceled()) {
			l.setBlock(p, o, 3);
			return InteractionResult.FAIL;
		}
		if (!c.getPlayer().isCreative()) c.getItemInHand().shrink(1);
		// Unlike Minecraft, no placing sound or game event is emitted here.
		return InteractionResult.sidedSuccess(l.isClientSide);
	}
	protected net.minecraft.world.level.block.state.BlockState getPlacementState(BlockPlaceContext c) {
		var s = b.getStateForPlacement(c);
		return s != null && s.canSurvive(c.getLevel(), c.getClickedPos()) ? s : null;
	}
}

// Stand-in for Minecraft's StandingAndWallBlockItem.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
public class StandingAndWallBlockItem extends BlockItem {
	Block w;
	Direction a;
	public StandingAndWallBlockItem(Block b, Block w, Properties p, Direction a) { super(b, p); this.w = w; this.a = a; BY_BLOCK.putIfAbsent(w, this); }
	protected net.minecraft.world.level.block.state.BlockState getPlacementState(net.minecraft.world.item.context.BlockPlaceContext c) {
		for (var d : c.getNearestLookingDirections()) {
			var s = (d == a ? b : w).getStateForPlacement(c);
			// Skips Minecraft's check that no entity blocks the chosen state.
			if (d != a.getOpposite() && s != null && s.canSurvive(c.getLevel(), c.getClickedPos())) return s;
		}
		return null;
	}
}

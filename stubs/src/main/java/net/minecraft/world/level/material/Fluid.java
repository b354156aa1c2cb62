// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
public class Fluid {
	static Direction[] H = java.util.Arrays.copyOfRange(Direction.values(), 2, 6);
	public FluidState defaultFluidState() { return new FluidState(this, this == Fluids.EMPTY ? 0 : 8, false); }
	public int getTickDelay(LevelReader l) { return 5; }
	public FluidState getFlowing(int a, boolean f) { return new FluidState(Fluids.FLOWING_WATER, a, f); }
	public FluidState getSource(boolean f) { return new FluidState(Fluids.WATER, 8, f); }
	void tick(Level l, BlockPos p, FluidState f) {
		if (!f.isSource() && l.getBlockState(p).is(Blocks.WATER)) {
			int b = l.getFluidState(p.above()).isEmpty() ? 0 : 9;
			for (var d : H) b = Math.max(b, l.getFluidState(p.relative(d)).getAmount());
			var n = b > 8 ? getFlowing(8, true) : b > 1 ? getFlowing(b - 1, false) : Fluids.EMPTY.defaultFluidState();
			if (!n.equals(f)) l.setBlock(p, n.createLegacyBlock(), 3);
			if (n.isEmpty()) return;
			f = n;
		}
		if (spread(l, p.below(), getFlowing(8, true)) || !f.isSource() && !l.getFluidState(p.below()).isEmpty()) return;
		int a = f.isFalling() ? 7 : f.getAmount() - 1;
		// Flows to all four sides that accept it, while the game's water only heads toward the
		// sides nearest a drop when one is within reach.
		if (a > 0) for (var d : H) spread(l, p.relative(d), getFlowing(a, false));
	}
	boolean spread(Level l, BlockPos t, FluidState f) {
		var s = l.getBlockState(t);
		var c = s.getFluidState();
		if (c.isSource() || c.getAmount() >= f.getAmount()) return false;
		if (s.getBlock() instanceof LiquidBlockContainer b) return b.canPlaceLiquid(null, l, t, s, f.getType()) && b.placeLiquid(l, t, s, f);
		if (!s.is(Blocks.WATER)) { if (!s.getCollisionShape(l, t).isEmpty()) return false; l.destroyBlock(t, true, null, 512); }
		return l.setBlock(t, f.createLegacyBlock(), 3);
	}
}

// Stand-in for Minecraft's FlowingFluid.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class FlowingFluid extends Fluid {
	private final boolean source;

	public FlowingFluid(boolean source) { this.source = source; }
	public Fluid getFlowing() { return Fluids.FLOWING_WATER; }
	public Fluid getSource() { return Fluids.WATER; }
	public FluidState getFlowing(int amount, boolean falling) { return Fluids.FLOWING_WATER.state(amount, falling); }
	public FluidState getSource(boolean falling) { return Fluids.WATER.state(8, falling); }
	@Override public FluidState defaultFluidState() { return state(8, false); }
	@Override public int getTickDelay(LevelReader level) { return 5; }
	@Override public boolean isSame(Fluid fluid) { return fluid instanceof FlowingFluid; }
	@Override public boolean is(TagKey<Fluid> tag) { return tag.equals(FluidTags.WATER); }
	@Override protected boolean isSource(FluidState state) { return source; }
	@Override protected BlockState createLegacyBlock(FluidState s) {
		return Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, s.isSource() ? 0 : 8 - s.getAmount() + (s.isFalling() ? 8 : 0));
	}
	@Override protected void tick(Level l, BlockPos p, FluidState f) {
		if (!f.isSource() && l.getBlockState(p).getBlock() instanceof LiquidBlock) {
			int best = isSame(l.getFluidState(p.above()).getType()) ? 9 : 0;
			for (Direction d : Direction.Plane.HORIZONTAL) if (isSame(l.getFluidState(p.relative(d)).getType())) best = Math.max(best, l.getFluidState(p.relative(d)).getAmount());
			FluidState next = best == 9 ? getFlowing(8, true) : best > 1 ? getFlowing(best - 1, false) : Fluids.EMPTY.defaultFluidState();
			if (next != f) l.setBlock(p, next.createLegacyBlock(), Block.UPDATE_ALL);
			if (next.isEmpty()) return;
			f = next;
		}
		if (spreadTo(l, p.below(), getFlowing(8, true)) || !f.isSource() && isSame(l.getFluidState(p.below()).getType())) return;
		int amount = f.isFalling() ? 7 : f.getAmount() - 1;
		if (amount > 0) for (Direction d : Direction.Plane.HORIZONTAL) spreadTo(l, p.relative(d), getFlowing(amount, false));
	}
	private boolean spreadTo(Level l, BlockPos to, FluidState f) {
		BlockState target = l.getBlockState(to);
		FluidState current = target.getFluidState();
		if (l.isOutsideBuildHeight(to) || current.isSource() || isSame(current.getType()) && current.getAmount() >= f.getAmount()) return false;
		if (target.getBlock() instanceof LiquidBlockContainer c) return c.canPlaceLiquid(null, l, to, target, f.getType()) && c.placeLiquid(l, to, target, f);
		if (target.isAir() || target.getBlock() instanceof LiquidBlock) return l.setBlock(to, f.createLegacyBlock(), Block.UPDATE_ALL);
		if (!target.getCollisionShape(l, to).isEmpty()) return false;
		l.destroyBlock(to, true);
		return l.setBlock(to, f.createLegacyBlock(), Block.UPDATE_ALL);
	}
	@Override public String toString() { return String.valueOf(BuiltInRegistries.FLUID.getKey(this)); }
}

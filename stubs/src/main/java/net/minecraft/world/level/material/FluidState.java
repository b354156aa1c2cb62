// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;
import net.minecraft.world.level.block.*;
public record FluidState(Fluid getType, int getAmount, boolean isFalling) {
	public boolean isEmpty() { return getType == Fluids.EMPTY; }
	public boolean isSource() { return getType == Fluids.WATER; }
	/**
	 * Every non-empty fluid matches the WATER tag and only it, unlike Minecraft's tag lookup.
	 */
	public boolean is(net.minecraft.tags.TagKey<Fluid> t) { return !isEmpty() && t.equals(net.minecraft.tags.FluidTags.WATER); }
	public net.minecraft.world.level.block.state.BlockState createLegacyBlock() {
		return isEmpty() ? Blocks.AIR.defaultBlockState() : Blocks.WATER.defaultBlockState().setValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.LEVEL, isSource() ? 0 : 8 - getAmount + (isFalling ? 8 : 0));
	}
	public void tick(net.minecraft.world.level.Level l, net.minecraft.core.BlockPos p) { if (!isEmpty()) Fluids.WATER.tick(l, p, this); }
}

// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class Fluid {
	private final Map<Integer, FluidState> states = new HashMap<>();

	protected final FluidState state(int amount, boolean falling) { return states.computeIfAbsent(amount * 2 + (falling ? 1 : 0), k -> new FluidState(this, amount, falling)); }
	public FluidState defaultFluidState() { return state(0, false); }
	public int getTickDelay(LevelReader level) { return 0; }
	public boolean isSame(Fluid fluid) { return fluid == this; }
	public boolean is(TagKey<Fluid> tag) { return false; }
	protected boolean isSource(FluidState state) { return false; }
	protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
	protected void tick(Level level, BlockPos pos, FluidState state) {}
}

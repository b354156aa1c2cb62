// Stand-in for Minecraft's LiquidBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
	protected final FlowingFluid fluid;

	public LiquidBlock(FlowingFluid fluid, Properties properties) { super(properties); this.fluid = fluid; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(LEVEL); }
	@Override protected FluidState getFluidState(BlockState s) {
		int level = s.getValue(LEVEL);
		return level == 0 ? fluid.getSource(false) : fluid.getFlowing(level < 8 ? 8 - level : 8, level >= 8);
	}
	@Override protected void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moved) { schedule(s, l, p); }
	@Override protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moved) { schedule(s, l, p); }
	@Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) { schedule(s, l, p); return s; }
	private void schedule(BlockState s, LevelAccessor l, BlockPos p) { l.scheduleTick(p, s.getFluidState().getType(), fluid.getTickDelay(l)); }
}

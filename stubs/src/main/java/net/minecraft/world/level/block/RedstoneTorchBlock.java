// Stand-in for Minecraft's RedstoneTorchBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public class RedstoneTorchBlock extends Block {
	public static final MapCodec<RedstoneTorchBlock> CODEC = simpleCodec(RedstoneTorchBlock::new);
	public static final BooleanProperty LIT = BlockStateProperties.LIT;

	public RedstoneTorchBlock(Properties properties) { super(properties); }
	@Override public MapCodec<? extends RedstoneTorchBlock> codec() { return CODEC; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(LIT); }
	@Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return box(6, 0, 6, 10, 10, 10); }
	@Override protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return canSupportCenter(l, p.below(), Direction.UP); }
	@Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
		return d == Direction.DOWN && !s.canSurvive(l, p) ? Blocks.AIR.defaultBlockState() : s;
	}
	@Override protected void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moved) { updateAround(l, p); }
	@Override protected void onRemove(BlockState s, Level l, BlockPos p, BlockState next, boolean moved) { if (!moved) updateAround(l, p); }
	private void updateAround(Level l, BlockPos p) { for (Direction d : Direction.values()) l.updateNeighborsAt(p.relative(d), this); }
	@Override protected boolean isSignalSource(BlockState s) { return true; }
	@Override protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(LIT) && d != Direction.UP ? 15 : 0; }
	@Override protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return d == Direction.DOWN ? s.getSignal(l, p, d) : 0; }
	protected boolean hasNeighborSignal(Level l, BlockPos p, BlockState s) { return l.hasSignal(p.below(), Direction.DOWN); }
	@Override protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
		boolean powered = hasNeighborSignal(l, p, s);
		if (s.getValue(LIT) == powered) l.setBlock(p, s.setValue(LIT, !powered), UPDATE_ALL);
	}
	@Override protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moved) {
		if (s.getValue(LIT) == hasNeighborSignal(l, p, s) && !l.getBlockTicks().willTickThisTick(p, this)) l.scheduleTick(p, this, 2);
	}
}

// Stand-in for Minecraft's RedstoneTorchBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class RedstoneTorchBlock extends Block {
	public static final BooleanProperty LIT = BlockStateProperties.LIT;
	public RedstoneTorchBlock(Properties p) { super(p); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(LIT); }
	Direction sup(BlockState s) { return Direction.DOWN; }
	protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return on(l, p, sup(s)); }
	protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos q) {
		return d == sup(s) && !s.canSurvive(l, p) ? Blocks.AIR.defaultBlockState() : s;
	}
	protected void onPlace(BlockState s, Level l, BlockPos p, BlockState o, boolean m) { upd(l, p); }
	protected void onRemove(BlockState s, Level l, BlockPos p, BlockState n, boolean m) { if (!m) upd(l, p); }
	protected boolean isSignalSource(BlockState s) { return true; }
	protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(LIT) && d != sup(s).getOpposite() ? 15 : 0; }
	protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return d == Direction.DOWN ? s.getSignal(l, p, d) : 0; }
	protected boolean hasNeighborSignal(Level l, BlockPos p, BlockState s) { return l.getSignal(p.relative(sup(s)), sup(s)) > 0; }
	protected void tick(BlockState s, net.minecraft.server.level.ServerLevel l, BlockPos p, net.minecraft.util.RandomSource r) {
		// Flips LIT with no burnout, unlike Minecraft, whose torch stays off for a while after
		// toggling too often.
		if (s.getValue(LIT) == hasNeighborSignal(l, p, s)) l.setBlock(p, s.cycle(LIT), UPDATE_ALL);
	}
	protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos f, boolean m) {
		if (s.getValue(LIT) == hasNeighborSignal(l, p, s)) l.scheduleTick(p, this, 2);
	}
}

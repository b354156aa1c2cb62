// Stand-in for Minecraft's RepeaterBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class RepeaterBlock extends DiodeBlock {
	public static final BooleanProperty LOCKED = BlockStateProperties.LOCKED;
	public static final Property<Integer> DELAY = BlockStateProperties.DELAY;
	public RepeaterBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(LOCKED, false)); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, DELAY, LOCKED, POWERED); }
	protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, net.minecraft.world.entity.player.Player pl, net.minecraft.world.phys.BlockHitResult h) {
		if (!pl.getAbilities().mayBuild) return InteractionResult.PASS;
		l.setBlock(p, s.cycle(DELAY), UPDATE_ALL);
		return InteractionResult.sidedSuccess(l.isClientSide);
	}
	protected int getDelay(BlockState s) { return s.getValue(DELAY) * 2; }
	public BlockState getStateForPlacement(net.minecraft.world.item.context.BlockPlaceContext c) {
		var s = super.getStateForPlacement(c);
		return s.setValue(LOCKED, isLocked(c.getLevel(), c.getClickedPos(), s));
	}
	protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos q) {
		// Other updates return the state unchanged, whereas Minecraft's RepeaterBlock passes them
		// on to DiodeBlock's updateShape.
		return !l.isClientSide() && d.getAxis() != s.getValue(FACING).getAxis() ? s.setValue(LOCKED, isLocked(l, p, s)) : s;
	}
	public boolean isLocked(LevelReader l, BlockPos p, BlockState s) { return getAlternateSignal(l, p, s) > 0; }
}

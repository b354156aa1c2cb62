// Stand-in for Minecraft's LeverBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class LeverBlock extends FaceAttachedHorizontalDirectionalBlock {
	public LeverBlock(Properties p) { super(p); }
	protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, net.minecraft.world.entity.player.Player pl, net.minecraft.world.phys.BlockHitResult h) {
		// On the client nothing changes, and no click sound or game event is made, unlike
		// Minecraft's lever, which also shows the toggle and particles there.
		if (!l.isClientSide) power(s, l, p, !s.getValue(POWERED));
		return InteractionResult.sidedSuccess(l.isClientSide);
	}
}
/**
 * Package-private here and extends Block directly, where Minecraft's class is public and extends
 * HorizontalDirectionalBlock.
 */
abstract class FaceAttachedHorizontalDirectionalBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	protected FaceAttachedHorizontalDirectionalBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(POWERED, false)); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, POWERED, FACE); }
	protected static Direction getConnectedDirection(BlockState s) {
		return switch (s.getValue(FACE)) { case CEILING -> Direction.DOWN; case FLOOR -> Direction.UP; default -> s.getValue(FACING); };
	}
	Direction sup(BlockState s) { return getConnectedDirection(s).getOpposite(); }
	protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return on(l, p, sup(s)); }
	public BlockState getStateForPlacement(net.minecraft.world.item.context.BlockPlaceContext c) {
		for (var d : c.getNearestLookingDirections()) {
			var s = defaultBlockState().setValue(FACE, AttachFace.values()[d.ordinal() < 2 ? d.ordinal() * 2 : 1]) .setValue(FACING, d.getAxis().isVertical() ? c.getHorizontalDirection() : d.getOpposite());
			if (s.canSurvive(c.getLevel(), c.getClickedPos())) return s;
		}
		return null;
	}
	protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos q) {
		return sup(s) == d && !s.canSurvive(l, p) ? Blocks.AIR.defaultBlockState() : s;
	}
	void power(BlockState s, Level l, BlockPos p, boolean on) { l.setBlock(p, s = s.setValue(POWERED, on), UPDATE_ALL); upd(s, l, p); }
	void upd(BlockState s, Level l, BlockPos p) { l.updateNeighborsAt(p, this); l.updateNeighborsAt(p.relative(sup(s)), this); }
	protected void onRemove(BlockState s, Level l, BlockPos p, BlockState n, boolean m) {
		if (!m && s.getValue(POWERED) && !s.is(n.getBlock())) upd(s, l, p);
	}
	protected boolean isSignalSource(BlockState s) { return true; }
	protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(POWERED) ? 15 : 0; }
	protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) {
		return getConnectedDirection(s) == d ? s.getSignal(l, p, d) : 0;
	}
}

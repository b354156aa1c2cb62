// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class FaceAttachedHorizontalDirectionalBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

	protected FaceAttachedHorizontalDirectionalBlock(Properties properties) { super(properties); }
	@Override protected abstract MapCodec<? extends FaceAttachedHorizontalDirectionalBlock> codec();
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, POWERED, FACE); }
	protected static Direction getConnectedDirection(BlockState s) {
		return switch (s.getValue(FACE)) { case CEILING -> Direction.DOWN; case FLOOR -> Direction.UP; default -> s.getValue(FACING); };
	}
	@Override protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) {
		Direction d = getConnectedDirection(s);
		return l.getBlockState(p.relative(d.getOpposite())).isFaceSturdy(l, p.relative(d.getOpposite()), d);
	}
	@Override public BlockState getStateForPlacement(BlockPlaceContext c) {
		for (Direction d : c.getNearestLookingDirections()) {
			BlockState s = d.getAxis().isVertical()
					? defaultBlockState().setValue(FACE, d == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR).setValue(FACING, c.getHorizontalDirection())
					: defaultBlockState().setValue(FACE, AttachFace.WALL).setValue(FACING, d.getOpposite());
			if (s.canSurvive(c.getLevel(), c.getClickedPos())) return s;
		}
		return null;
	}
	@Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
		return getConnectedDirection(s).getOpposite() == d && !s.canSurvive(l, p) ? Blocks.AIR.defaultBlockState() : s;
	}
	/** Lever and button: notify around, and the support, which gets a direct signal. */
	protected void updateNeighbours(BlockState s, Level l, BlockPos p) {
		l.updateNeighborsAt(p, this);
		l.updateNeighborsAt(p.relative(getConnectedDirection(s).getOpposite()), this);
	}
	@Override protected void onRemove(BlockState s, Level l, BlockPos p, BlockState next, boolean moved) {
		if (moved || s.is(next.getBlock())) return;
		if (s.getValue(POWERED)) updateNeighbours(s, l, p);
		super.onRemove(s, l, p, next, moved);
	}
	@Override protected boolean isSignalSource(BlockState s) { return true; }
	@Override protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(POWERED) ? 15 : 0; }
	@Override protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return getConnectedDirection(s) == d ? s.getSignal(l, p, d) : 0; }
}

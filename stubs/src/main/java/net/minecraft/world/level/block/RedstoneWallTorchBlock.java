// Stand-in for Minecraft's RedstoneWallTorchBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public class RedstoneWallTorchBlock extends RedstoneTorchBlock {
	public static final MapCodec<RedstoneWallTorchBlock> CODEC = simpleCodec(RedstoneWallTorchBlock::new);
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

	public RedstoneWallTorchBlock(Properties properties) { super(properties); }
	@Override public MapCodec<RedstoneWallTorchBlock> codec() { return CODEC; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, LIT); }
	@Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return box(5.5, 3, 5.5, 10.5, 13, 10.5); }
	@Override protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) {
		Direction f = s.getValue(FACING);
		return l.getBlockState(p.relative(f.getOpposite())).isFaceSturdy(l, p.relative(f.getOpposite()), f);
	}
	@Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
		return d.getOpposite() == s.getValue(FACING) && !s.canSurvive(l, p) ? Blocks.AIR.defaultBlockState() : s;
	}
	@Override public BlockState getStateForPlacement(BlockPlaceContext c) {
		for (Direction d : c.getNearestLookingDirections()) {
			BlockState s = d.getAxis().isHorizontal() ? defaultBlockState().setValue(FACING, d.getOpposite()) : null;
			if (s != null && s.canSurvive(c.getLevel(), c.getClickedPos())) return s;
		}
		return null;
	}
	@Override protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(LIT) && s.getValue(FACING) != d ? 15 : 0; }
	@Override protected boolean hasNeighborSignal(Level l, BlockPos p, BlockState s) { return l.hasSignal(p.relative(s.getValue(FACING).getOpposite()), s.getValue(FACING).getOpposite()); }
}

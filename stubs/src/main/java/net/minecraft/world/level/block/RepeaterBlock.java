// Stand-in for Minecraft's RepeaterBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class RepeaterBlock extends DiodeBlock {
	public static final MapCodec<RepeaterBlock> CODEC = simpleCodec(RepeaterBlock::new);
	public static final BooleanProperty LOCKED = BlockStateProperties.LOCKED;
	public static final IntegerProperty DELAY = BlockStateProperties.DELAY;

	public RepeaterBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(LOCKED, false).setValue(POWERED, false)); }
	@Override public MapCodec<RepeaterBlock> codec() { return CODEC; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, DELAY, LOCKED, POWERED); }
	@Override protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, Player pl, BlockHitResult hit) {
		if (!pl.getAbilities().mayBuild) return InteractionResult.PASS;
		l.setBlock(p, s.cycle(DELAY), UPDATE_ALL);
		return InteractionResult.sidedSuccess(l.isClientSide);
	}
	@Override protected int getDelay(BlockState s) { return s.getValue(DELAY) * 2; }
	@Override public BlockState getStateForPlacement(BlockPlaceContext c) {
		BlockState s = super.getStateForPlacement(c);
		return s.setValue(LOCKED, isLocked(c.getLevel(), c.getClickedPos(), s));
	}
	@Override protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
		return !l.isClientSide() && d.getAxis() != s.getValue(FACING).getAxis() ? s.setValue(LOCKED, isLocked(l, p, s)) : s;
	}
	@Override public boolean isLocked(LevelReader l, BlockPos p, BlockState s) { return getAlternateSignal(l, p, s) > 0; }
	@Override protected boolean sideInputDiodesOnly() { return true; }
}

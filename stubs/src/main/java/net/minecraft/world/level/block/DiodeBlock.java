// Stand-in for Minecraft's DiodeBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public abstract class DiodeBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

	protected DiodeBlock(Properties properties) { super(properties); }
	@Override protected abstract MapCodec<? extends DiodeBlock> codec();
	protected abstract int getDelay(BlockState s);
	public static boolean isDiode(BlockState s) { return s.getBlock() instanceof DiodeBlock; }
	@Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return box(0, 0, 0, 16, 2, 16); }
	@Override protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return canSupportRigidBlock(l, p.below()); }
	@Override protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
		if (isLocked(l, p, s)) return;
		boolean on = shouldTurnOn(l, p, s);
		if (s.getValue(POWERED) && !on) l.setBlock(p, s.setValue(POWERED, false), UPDATE_CLIENTS);
		else if (!s.getValue(POWERED)) {
			l.setBlock(p, s.setValue(POWERED, true), UPDATE_CLIENTS);
			if (!on) l.scheduleTick(p, this, getDelay(s));
		}
	}
	@Override protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getSignal(l, p, d); }
	@Override protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(POWERED) && s.getValue(FACING) == d ? getOutputSignal(l, p, s) : 0; }
	@Override protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moved) {
		if (s.canSurvive(l, p)) { checkTickOnNeighbor(l, p, s); return; }
		l.removeBlock(p, false);
		for (Direction d : Direction.values()) l.updateNeighborsAt(p.relative(d), this);
	}
	protected void checkTickOnNeighbor(Level l, BlockPos p, BlockState s) {
		if (!isLocked(l, p, s) && s.getValue(POWERED) != shouldTurnOn(l, p, s) && !l.getBlockTicks().willTickThisTick(p, this)) l.scheduleTick(p, this, getDelay(s));
	}
	public boolean isLocked(LevelReader l, BlockPos p, BlockState s) { return false; }
	protected boolean shouldTurnOn(Level l, BlockPos p, BlockState s) { return getInputSignal(l, p, s) > 0; }
	protected int getInputSignal(Level l, BlockPos p, BlockState s) {
		Direction d = s.getValue(FACING);
		BlockState in = l.getBlockState(p.relative(d));
		return Math.max(l.getSignal(p.relative(d), d), in.is(Blocks.REDSTONE_WIRE) ? in.getValue(RedStoneWireBlock.POWER) : 0);
	}
	protected int getAlternateSignal(LevelReader l, BlockPos p, BlockState s) {
		Direction cw = s.getValue(FACING).getClockWise(), ccw = cw.getOpposite();
		return Math.max(l.getControlInputSignal(p.relative(cw), cw, sideInputDiodesOnly()), l.getControlInputSignal(p.relative(ccw), ccw, sideInputDiodesOnly()));
	}
	@Override protected boolean isSignalSource(BlockState s) { return true; }
	@Override public BlockState getStateForPlacement(BlockPlaceContext c) { return defaultBlockState().setValue(FACING, c.getHorizontalDirection().getOpposite()); }
	@Override public void setPlacedBy(Level l, BlockPos p, BlockState s, Player placer, ItemStack stack) { if (shouldTurnOn(l, p, s)) l.scheduleTick(p, this, 1); }
	@Override protected void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moved) { updateNeighborsInFront(l, p, s); }
	@Override protected void onRemove(BlockState s, Level l, BlockPos p, BlockState next, boolean moved) {
		if (moved || s.is(next.getBlock())) return;
		super.onRemove(s, l, p, next, moved);
		updateNeighborsInFront(l, p, s);
	}
	protected void updateNeighborsInFront(Level l, BlockPos p, BlockState s) {
		Direction d = s.getValue(FACING);
		l.neighborChanged(p.relative(d.getOpposite()), this, p);
		l.updateNeighborsAtExceptFromFacing(p.relative(d.getOpposite()), this, d);
	}
	protected boolean sideInputDiodesOnly() { return false; }
	protected int getOutputSignal(BlockGetter l, BlockPos p, BlockState s) { return 15; }
}

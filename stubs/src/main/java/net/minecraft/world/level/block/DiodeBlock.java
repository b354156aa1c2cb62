// Stand-in for Minecraft's DiodeBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;
public abstract class DiodeBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	protected DiodeBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(POWERED, false)); }
	protected abstract int getDelay(BlockState s);
	protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return box(0, 0, 0, 16, 2, 16); }
	protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return on(l, p, Direction.DOWN); }
	protected void tick(BlockState s, net.minecraft.server.level.ServerLevel l, BlockPos p, net.minecraft.util.RandomSource r) {
		if (isLocked(l, p, s)) return;
		boolean on = shouldTurnOn(l, p, s), w = s.getValue(POWERED);
		if (!w || !on) l.setBlock(p, s.setValue(POWERED, !w), UPDATE_CLIENTS);
		if (!w && !on) l.scheduleTick(p, this, getDelay(s));
	}
	protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getSignal(l, p, d); }
	protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) {
		return s.getValue(POWERED) && s.getValue(FACING) == d ? getOutputSignal(l, p, s) : 0;
	}
	protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos f, boolean m) {
		// When unsupported it is removed without dropping its item, unlike Minecraft, which drops
		// it first.
		if (s.canSurvive(l, p)) checkTickOnNeighbor(l, p, s);
		else { l.removeBlock(p, false); upd(l, p); }
	}
	protected void checkTickOnNeighbor(Level l, BlockPos p, BlockState s) {
		// Schedules with no tick priority, where Minecraft raises it, highest when the diode faces
		// another diode.
		if (!isLocked(l, p, s) && s.getValue(POWERED) != shouldTurnOn(l, p, s)) l.scheduleTick(p, this, getDelay(s));
	}
	public boolean isLocked(LevelReader l, BlockPos p, BlockState s) { return false; }
	protected boolean shouldTurnOn(Level l, BlockPos p, BlockState s) { return getInputSignal(l, p, s) > 0; }
	protected int getInputSignal(Level l, BlockPos p, BlockState s) {
		var d = s.getValue(FACING);
		var b = l.getBlockState(p.relative(d));
		return Math.max(l.getSignal(p.relative(d), d), b.is(Blocks.REDSTONE_WIRE) ? b.getValue(RedStoneWireBlock.POWER) : 0);
	}
	protected int getAlternateSignal(LevelReader l, BlockPos p, BlockState s) {
		var a = s.getValue(FACING).getClockWise();
		var b = a.getOpposite();
		boolean o = this instanceof RepeaterBlock;
		return Math.max(l.getControlInputSignal(p.relative(a), a, o), l.getControlInputSignal(p.relative(b), b, o));
	}
	protected boolean isSignalSource(BlockState s) { return true; }
	public BlockState getStateForPlacement(net.minecraft.world.item.context.BlockPlaceContext c) {
		return defaultBlockState().setValue(FACING, c.getHorizontalDirection().getOpposite());
	}
	public void setPlacedBy(Level l, BlockPos p, BlockState s, net.minecraft.world.entity.player.Player pl, net.minecraft.world.item.ItemStack t) {
		if (shouldTurnOn(l, p, s)) l.scheduleTick(p, this, 1);
	}
	protected void onPlace(BlockState s, Level l, BlockPos p, BlockState o, boolean m) { updateNeighborsInFront(l, p, s); }
	protected void onRemove(BlockState s, Level l, BlockPos p, BlockState n, boolean m) {
		if (!m && !s.is(n.getBlock())) { super.onRemove(s, l, p, n, m); updateNeighborsInFront(l, p, s); }
	}
	protected void updateNeighborsInFront(Level l, BlockPos p, BlockState s) {
		// Fires no NeighborNotifyEvent for the front side first, unlike NeoForge, which can cancel
		// the update this way.
		var f = p.relative(s.getValue(FACING).getOpposite());
		l.neighborChanged(f, this, p);
		l.updateNeighborsAtExceptFromFacing(f, this, s.getValue(FACING));
	}
	protected int getOutputSignal(BlockGetter l, BlockPos p, BlockState s) { return 15; }
}

// Stand-in for Minecraft's ComparatorBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class ComparatorBlock extends DiodeBlock implements EntityBlock {
	public static final MapCodec<ComparatorBlock> CODEC = simpleCodec(ComparatorBlock::new);
	public static final EnumProperty<ComparatorMode> MODE = BlockStateProperties.MODE_COMPARATOR;

	public ComparatorBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(POWERED, false)); }
	@Override public MapCodec<ComparatorBlock> codec() { return CODEC; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, MODE, POWERED); }
	@Override protected int getDelay(BlockState s) { return 2; }
	@Override protected int getOutputSignal(BlockGetter l, BlockPos p, BlockState s) { return stored(l, p); }
	private static int stored(BlockGetter l, BlockPos p) { return l.getBlockEntity(p) instanceof ComparatorBlockEntity c ? c.getOutputSignal() : 0; }
	private int calculateOutputSignal(Level l, BlockPos p, BlockState s) {
		int in = getInputSignal(l, p, s), side = getAlternateSignal(l, p, s);
		return side > in ? 0 : s.getValue(MODE) == ComparatorMode.SUBTRACT ? in - side : in;
	}
	@Override protected boolean shouldTurnOn(Level l, BlockPos p, BlockState s) {
		int in = getInputSignal(l, p, s), side = getAlternateSignal(l, p, s);
		return in > 0 && (in > side || in == side && s.getValue(MODE) == ComparatorMode.COMPARE);
	}
	@Override protected void checkTickOnNeighbor(Level l, BlockPos p, BlockState s) {
		if (!l.getBlockTicks().willTickThisTick(p, this) && (calculateOutputSignal(l, p, s) != stored(l, p) || s.getValue(POWERED) != shouldTurnOn(l, p, s))) l.scheduleTick(p, this, 2);
	}
	private void refreshOutputState(Level l, BlockPos p, BlockState s) {
		int out = calculateOutputSignal(l, p, s), old = stored(l, p);
		if (l.getBlockEntity(p) instanceof ComparatorBlockEntity c) c.setOutputSignal(out);
		if (old == out && s.getValue(MODE) != ComparatorMode.COMPARE) return;
		if (s.getValue(POWERED) != shouldTurnOn(l, p, s)) l.setBlock(p, s.cycle(POWERED), UPDATE_CLIENTS);
		updateNeighborsInFront(l, p, s);
	}
	@Override protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { refreshOutputState(l, p, s); }
	@Override protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, Player pl, BlockHitResult hit) {
		if (!pl.getAbilities().mayBuild) return InteractionResult.PASS;
		l.setBlock(p, s = s.cycle(MODE), UPDATE_CLIENTS);
		refreshOutputState(l, p, s);
		return InteractionResult.sidedSuccess(l.isClientSide);
	}
	@Override public BlockEntity newBlockEntity(BlockPos p, BlockState s) { return new ComparatorBlockEntity(p, s); }
}

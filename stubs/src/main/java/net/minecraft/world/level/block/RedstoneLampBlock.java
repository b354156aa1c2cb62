// Stand-in for Minecraft's RedstoneLampBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class RedstoneLampBlock extends Block {
	public static final MapCodec<RedstoneLampBlock> CODEC = simpleCodec(RedstoneLampBlock::new);
	public static final BooleanProperty LIT = RedstoneTorchBlock.LIT;

	public RedstoneLampBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(LIT, false)); }
	@Override public MapCodec<RedstoneLampBlock> codec() { return CODEC; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(LIT); }
	@Override public BlockState getStateForPlacement(BlockPlaceContext c) { return defaultBlockState().setValue(LIT, c.getLevel().hasNeighborSignal(c.getClickedPos())); }
	@Override protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moved) {
		if (l.isClientSide || s.getValue(LIT) == l.hasNeighborSignal(p)) return;
		if (s.getValue(LIT)) l.scheduleTick(p, this, 4);
		else l.setBlock(p, s.setValue(LIT, true), UPDATE_CLIENTS);
	}
	@Override protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { if (!l.hasNeighborSignal(p)) l.setBlock(p, s.setValue(LIT, false), UPDATE_CLIENTS); }
}

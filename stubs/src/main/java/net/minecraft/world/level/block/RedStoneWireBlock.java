// Stand-in for Minecraft's RedStoneWireBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class RedStoneWireBlock extends Block {
	public static final MapCodec<RedStoneWireBlock> CODEC = simpleCodec(RedStoneWireBlock::new);
	public static final IntegerProperty POWER = BlockStateProperties.POWER;

	public RedStoneWireBlock(Properties properties) { super(properties); }
	@Override public MapCodec<RedStoneWireBlock> codec() { return CODEC; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(POWER); }
	@Override protected boolean isSignalSource(BlockState s) { return true; }
	@Override protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return d != Direction.DOWN ? s.getValue(POWER) : 0; }
}

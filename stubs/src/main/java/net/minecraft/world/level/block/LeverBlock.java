// Stand-in for Minecraft's LeverBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class LeverBlock extends FaceAttachedHorizontalDirectionalBlock {
	public static final MapCodec<LeverBlock> CODEC = simpleCodec(LeverBlock::new);

	public LeverBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(POWERED, false)); }
	@Override public MapCodec<LeverBlock> codec() { return CODEC; }
	@Override protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, Player pl, BlockHitResult hit) {
		if (l.isClientSide) return InteractionResult.SUCCESS;
		pull(s, l, p, pl);
		return InteractionResult.CONSUME;
	}
	public void pull(BlockState s, Level l, BlockPos p, Player player) {
		l.setBlock(p, s = s.cycle(POWERED), UPDATE_ALL);
		updateNeighbours(s, l, p);
	}
}

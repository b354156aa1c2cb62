// Stand-in for Minecraft's SimpleWaterloggedBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.WATERLOGGED;

public interface SimpleWaterloggedBlock extends LiquidBlockContainer {
	@Override default boolean canPlaceLiquid(Player player, BlockGetter l, BlockPos p, BlockState s, Fluid fluid) { return fluid == Fluids.WATER; }
	@Override default boolean placeLiquid(LevelAccessor l, BlockPos p, BlockState s, FluidState f) {
		if (s.getValue(WATERLOGGED) || f.getType() != Fluids.WATER) return false;
		l.setBlock(p, s.setValue(WATERLOGGED, true), Block.UPDATE_ALL);
		l.scheduleTick(p, f.getType(), f.getType().getTickDelay(l));
		return true;
	}
}

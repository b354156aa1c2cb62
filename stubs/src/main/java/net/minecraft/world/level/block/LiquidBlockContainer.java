// Stand-in for Minecraft's LiquidBlockContainer.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
public interface LiquidBlockContainer {
	boolean canPlaceLiquid(net.minecraft.world.entity.player.Player pl, BlockGetter l, BlockPos p, BlockState s, Fluid f);
	boolean placeLiquid(LevelAccessor l, BlockPos p, BlockState s, FluidState f);
}

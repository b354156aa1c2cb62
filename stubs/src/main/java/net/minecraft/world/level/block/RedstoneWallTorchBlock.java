// Stand-in for Minecraft's RedstoneWallTorchBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class RedstoneWallTorchBlock extends RedstoneTorchBlock {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public RedstoneWallTorchBlock(Properties p) { super(p); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, LIT); }
	Direction sup(BlockState s) { return s.getValue(FACING).getOpposite(); }
	/**
	 * Returns null here for a property the state lacks, where the game throws an
	 * IllegalArgumentException.
	 */
	public BlockState getStateForPlacement(net.minecraft.world.item.context.BlockPlaceContext c) {
		for (var d : c.getNearestLookingDirections()) {
			BlockState s;
			if (d.ordinal() > 1 && (s = defaultBlockState().setValue(FACING, d.getOpposite())).canSurvive(c.getLevel(), c.getClickedPos())) return s;
		}
		return null;
	}
}

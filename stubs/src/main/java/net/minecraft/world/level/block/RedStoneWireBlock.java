// Stand-in for Minecraft's RedStoneWireBlock.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
/**
 * Only holds POWER; Minecraft's wire computes it.
 */
public class RedStoneWireBlock extends Block {
	public static final Property<Integer> POWER = BlockStateProperties.POWER;
	public RedStoneWireBlock(Properties p) { super(p); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(POWER); }
}

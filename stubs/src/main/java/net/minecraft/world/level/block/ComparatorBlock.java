// Stand-in for Minecraft's ComparatorBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
/**
 * Has no use handler; Minecraft's comparator toggles MODE when clicked.
 */
public class ComparatorBlock extends DiodeBlock implements EntityBlock {
	public static final EnumProperty<ComparatorMode> MODE = BlockStateProperties.MODE_COMPARATOR;
	public ComparatorBlock(Properties p) { super(p); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, MODE, POWERED); }
	protected int getDelay(BlockState s) { return 2; }
	protected int getOutputSignal(BlockGetter l, BlockPos p, BlockState s) {
		return l.getBlockEntity(p) instanceof ComparatorBlockEntity c ? c.getOutputSignal() : 0;
	}
	int out(Level l, BlockPos p, BlockState s) {
		// Reads only redstone, not container fill levels as Minecraft's comparator does.
		int i = getInputSignal(l, p, s), a = getAlternateSignal(l, p, s);
		return a > i ? 0 : s.getValue(MODE) == ComparatorMode.SUBTRACT ? i - a : i;
	}
	protected boolean shouldTurnOn(Level l, BlockPos p, BlockState s) { return out(l, p, s) > 0; }
	protected void checkTickOnNeighbor(Level l, BlockPos p, BlockState s) {
		int o = out(l, p, s);
		if (o != getOutputSignal(l, p, s) || s.getValue(POWERED) != o > 0) l.scheduleTick(p, this, 2);
	}
	protected void tick(BlockState s, net.minecraft.server.level.ServerLevel l, BlockPos p, net.minecraft.util.RandomSource r) {
		int o = out(l, p, s), old = getOutputSignal(l, p, s);
		if (l.getBlockEntity(p) instanceof ComparatorBlockEntity c) c.setOutputSignal(o);
		if (old == o && s.getValue(MODE) != ComparatorMode.COMPARE) return;
		if (s.getValue(POWERED) != o > 0) l.setBlock(p, s.cycle(POWERED), UPDATE_CLIENTS);
		updateNeighborsInFront(l, p, s);
	}
	public BlockEntity newBlockEntity(BlockPos p, BlockState s) { return new ComparatorBlockEntity(p, s); }
}

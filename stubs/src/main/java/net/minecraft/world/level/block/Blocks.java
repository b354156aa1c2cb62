// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
public interface Blocks {
	/**
	 * MOVING_PISTON below is a plain Block, without the piston behaviour of Minecraft's
	 * MovingPistonBlock.
	 */
	Block AIR = r("air", new Block(p().noCollission().replaceable())), STONE = b("stone"),
			WATER = r("water", new Block(p().noCollission().replaceable()) {
				protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.LEVEL); }
				protected FluidState getFluidState(BlockState s) {
					int v = s.getValue(BlockStateProperties.LEVEL);
					return v == 0 ? Fluids.WATER.getSource(false) : Fluids.WATER.getFlowing(v < 8 ? 8 - v : 8, v > 7);
				}
				protected void onPlace(BlockState s, Level l, BlockPos p, BlockState o, boolean m) { l.scheduleTick(p, s.getFluidState().getType(), 5); }
				protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos q) {
					// Reschedules the fluid tick on every neighbour update, whereas Minecraft's
					// LiquidBlock does so only when this fluid or the neighbour's is a source.
					onPlace(s, (Level) l, p, s, false);
					return s;
				}
			}), REDSTONE_WIRE = r("redstone_wire", new RedStoneWireBlock(p().noCollission())),
			REDSTONE_TORCH = r("redstone_torch", new RedstoneTorchBlock(p().noCollission())), REDSTONE_WALL_TORCH = r("redstone_wall_torch", new RedstoneWallTorchBlock(p().noCollission())),
			REDSTONE_BLOCK = r("redstone_block", new Block(p()) {
				protected boolean isSignalSource(BlockState s) { return true; }
				protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return 15; }
			}), REPEATER = r("repeater", new RepeaterBlock(p())), COMPARATOR = r("comparator", new ComparatorBlock(p())),
			LEVER = r("lever", new LeverBlock(p().noCollission())), STONE_BUTTON = r("stone_button", new ButtonBlock(BlockSetType.STONE, 20, p().noCollission())),
			TARGET = r("target", new TargetBlock(p())),
			MOVING_PISTON = r("moving_piston", new Block(p().noCollission()));
	static Properties p() { return Properties.of(); }
	static Block b(String id) { return r(id, new Block(p())); }
	static Block r(String id, Block b) { return Registry.register(net.minecraft.core.registries.BuiltInRegistries.BLOCK, id, b); }
}

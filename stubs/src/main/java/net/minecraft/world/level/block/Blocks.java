// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public final class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of().noCollission().air().replaceable()));
	public static final Block STONE = register("stone", new Block(Properties.of()));
	public static final Block SAND = register("sand", new Block(Properties.of()));
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollission().replaceable()));
	public static final Block REDSTONE_WIRE = register("redstone_wire", new RedStoneWireBlock(Properties.of().noCollission()));
	public static final Block REDSTONE_TORCH = register("redstone_torch", new RedstoneTorchBlock(Properties.of().noCollission().lightLevel(s -> s.getValue(RedstoneTorchBlock.LIT) ? 7 : 0)));
	public static final Block REDSTONE_WALL_TORCH = register("redstone_wall_torch", new RedstoneWallTorchBlock(Properties.ofFullCopy(REDSTONE_TORCH).lootFrom(() -> REDSTONE_TORCH)));
	public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of()) {
		@Override protected boolean isSignalSource(BlockState s) { return true; }
		@Override protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return 15; }
	});
	public static final Block REDSTONE_LAMP = register("redstone_lamp", new RedstoneLampBlock(Properties.of().lightLevel(s -> s.getValue(RedstoneLampBlock.LIT) ? 15 : 0)));
	public static final Block REPEATER = register("repeater", new RepeaterBlock(Properties.of()));
	public static final Block COMPARATOR = register("comparator", new ComparatorBlock(Properties.of()));
	public static final Block LEVER = register("lever", new LeverBlock(Properties.of().noCollission()));
	public static final Block STONE_BUTTON = register("stone_button", new ButtonBlock(BlockSetType.STONE, 20, Properties.of().noCollission()));
	public static final Block TARGET = register("target", new TargetBlock(Properties.of()));
	public static final Block PISTON = register("piston", new Block(Properties.of()));
	public static final Block STICKY_PISTON = register("sticky_piston", new Block(Properties.of()));
	public static final Block MOVING_PISTON = register("moving_piston", new Block(Properties.of().noCollission()));

	private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
}

// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;

public final class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item STONE = block("stone", Blocks.STONE);
	public static final Item SAND = block("sand", Blocks.SAND);
	public static final Item REDSTONE = block("redstone", Blocks.REDSTONE_WIRE);
	public static final Item REDSTONE_TORCH = register("redstone_torch", new StandingAndWallBlockItem(Blocks.REDSTONE_TORCH, Blocks.REDSTONE_WALL_TORCH, new Item.Properties(), Direction.DOWN));
	public static final Item REDSTONE_BLOCK = block("redstone_block", Blocks.REDSTONE_BLOCK);
	public static final Item REDSTONE_LAMP = block("redstone_lamp", Blocks.REDSTONE_LAMP);
	public static final Item REPEATER = block("repeater", Blocks.REPEATER);
	public static final Item COMPARATOR = block("comparator", Blocks.COMPARATOR);
	public static final Item LEVER = block("lever", Blocks.LEVER);
	public static final Item STONE_BUTTON = block("stone_button", Blocks.STONE_BUTTON);
	public static final Item TARGET = block("target", Blocks.TARGET);

	private Items() {}
	private static Item block(String id, Block block) { return register(id, new BlockItem(block, new Item.Properties())); }
	private static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, id, item); }
}

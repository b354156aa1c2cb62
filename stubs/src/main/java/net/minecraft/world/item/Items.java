// Stand-in for Minecraft's Items.
package net.minecraft.world.item;
import net.minecraft.world.level.block.*;
public interface Items {
	/**
	 * Only these items exist here, with null properties, unlike Minecraft's full list.
	 */
	Item AIR = r("air", new Item(null)), STONE = b("stone", Blocks.STONE), REDSTONE = b("redstone", Blocks.REDSTONE_WIRE),
			REDSTONE_TORCH = r("redstone_torch", new StandingAndWallBlockItem(Blocks.REDSTONE_TORCH, Blocks.REDSTONE_WALL_TORCH, null, net.minecraft.core.Direction.DOWN)),
			REDSTONE_BLOCK = b("redstone_block", Blocks.REDSTONE_BLOCK), REPEATER = b("repeater", Blocks.REPEATER),
			COMPARATOR = b("comparator", Blocks.COMPARATOR), LEVER = b("lever", Blocks.LEVER), TARGET = b("target", Blocks.TARGET);
	private static Item b(String n, Block b) { return r(n, new BlockItem(b, null)); }
	private static Item r(String n, Item i) { return net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.ITEM, n, i); }
}

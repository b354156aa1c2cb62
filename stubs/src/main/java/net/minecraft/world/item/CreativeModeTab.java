// Stand-in for Minecraft's CreativeModeTab; builder() returns the tab itself (title and icon are not kept).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
	final List<ItemStack> items = new ArrayList<>();
	BiConsumer<ItemDisplayParameters, Consumer<ItemLike>> gen;

	public static CreativeModeTab builder() { return new CreativeModeTab(); }
	public CreativeModeTab title(net.minecraft.network.chat.Component t) { return this; }
	public CreativeModeTab icon(Supplier<ItemStack> i) { return this; }
	public CreativeModeTab displayItems(BiConsumer<ItemDisplayParameters, Consumer<ItemLike>> g) { gen = g; return this; }
	public CreativeModeTab build() { return this; }
	public Collection<ItemStack> getDisplayItems() { return items; }
	public void buildContents(ItemDisplayParameters p) {
		items.clear();
		// The output takes only ItemLike values here, while Minecraft's Output also takes stacks
		// and visibility.
		gen.accept(p, i -> items.add(new ItemStack(i)));
	}
	public record ItemDisplayParameters(boolean hasPermissions, net.minecraft.core.HolderLookup.Provider holders) {}
}

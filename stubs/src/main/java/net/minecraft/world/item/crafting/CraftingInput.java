// Stand-in for Minecraft's CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.*;

public record CraftingInput(int width, int height, List<ItemStack> items) {
	/**
	 * Keeps empty edge slots, which Minecraft's version trims.
	 */
	public static CraftingInput of(int w, int h, List<ItemStack> items) { return new CraftingInput(w, h, List.copyOf(items)); }
	public ItemStack getItem(int i) { return items.get(i); }
	public int size() { return items.size(); }
}

// Stand-in for Minecraft's CraftingRecipe (with Recipe<CraftingInput>'s members).
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface CraftingRecipe {
	boolean matches(CraftingInput in, Level l);
	ItemStack assemble(CraftingInput in, HolderLookup.Provider r);
	boolean canCraftInDimensions(int w, int h);
	ItemStack getResultItem(HolderLookup.Provider r);
	/**
	 * Abstract here, whereas Minecraft's Recipe gives this and getIngredients default bodies.
	 */
	NonNullList<ItemStack> getRemainingItems(CraftingInput in);
	NonNullList<Ingredient> getIngredients();
	RecipeSerializer<?> getSerializer();
	CraftingBookCategory category();
}

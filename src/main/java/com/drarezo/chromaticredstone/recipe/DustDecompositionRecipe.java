/*
 * Defines a shapeless crafting recipe that accepts exactly one non-empty stack matching a single
 * ingredient, anywhere in the grid. It outputs a copy of a fixed result and leaves a copy of a
 * fixed remainder stack in the slot the ingredient occupied. The nested serializer reads the
 * recipe from data-pack JSON through a map codec and syncs it to clients through a stream codec,
 * and both feed the same four-argument constructor. Crafting calls matches first, so by the time
 * getRemainingItems runs there is only one matching slot for the remainder to go into.
 */
package com.drarezo.chromaticredstone.recipe;

import com.drarezo.chromaticredstone.registry.ModRecipeSerializers;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless decomposition of a single ingredient into a result, leaving a remainder
 * in the crafting grid.
 */
public final class DustDecompositionRecipe implements CraftingRecipe {
    /**
     * When the JSON omits the category it becomes REDSTONE; see the codec below.
     */
    private final CraftingBookCategory category;
    private final Ingredient ingredient;
    /**
     * These are template stacks; assemble, getResultItem and getRemainingItems hand out copies of
     * them, so the stored stacks stay unchanged from one craft to the next.
     */
    private final ItemStack result;
    private final ItemStack remainder;

    public DustDecompositionRecipe(CraftingBookCategory category, Ingredient ingredient, ItemStack result, ItemStack remainder) {
        this.category = category;
        this.ingredient = ingredient;
        this.result = result;
        this.remainder = remainder;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Holds the first non-empty slot that passes the ingredient. A second non-empty stack, or
        // any non-empty stack that fails the test, rejects the grid. Example: one matching stack
        // in slot 4 of a 3x3 grid matches; the same stack plus a stick anywhere fails; an
        // all-empty grid leaves -1 and fails.
        int ingredientSlot = -1;
        for (int slot = 0; slot < input.size(); slot++) {
            ItemStack stack = input.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            if (ingredientSlot >= 0 || !ingredient.test(stack)) {
                return false;
            }
            ingredientSlot = slot;
        }
        return ingredientSlot >= 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Returns a copy so the crafted output can be changed or consumed without altering the
        // template result.
        return result.copy();
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // The remainder goes back into the slot of the first matching ingredient.
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        // Every slot except the one receiving the remainder stays EMPTY, so no other crafting
        // remainders come back. A grid that passed matches has exactly one matching slot, so the
        // break only stops the scan early.
        for (int slot = 0; slot < input.size(); slot++) {
            if (ingredient.test(input.getItem(slot))) {
                remaining.set(slot, remainder.copy());
                break;
            }
        }
        return remaining;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Builds a fresh single-element list on each call, holding the one ingredient.
        NonNullList<Ingredient> ingredients = NonNullList.create();
        ingredients.add(ingredient);
        return ingredients;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Any grid with at least one slot qualifies, including the 2x2 player grid.
        return width * height >= 1;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        // Resolves the registered holder, so this only works once serializer registry entries have
        // been created.
        return ModRecipeSerializers.DUST_DECOMPOSITION.get();
    }

    public static final class Serializer implements RecipeSerializer<DustDecompositionRecipe> {
        /**
         * In JSON, category is optional with REDSTONE as its fallback and ingredient must be
         * non-empty. Result and remainder use the strict stack codec. The field order in group
         * must match the constructor's parameter order.
         */
        private static final MapCodec<DustDecompositionRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.REDSTONE).forGetter(recipe -> recipe.category),
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(recipe -> recipe.ingredient),
                ItemStack.STRICT_CODEC.fieldOf("result").forGetter(recipe -> recipe.result),
                ItemStack.STRICT_CODEC.fieldOf("remainder").forGetter(recipe -> recipe.remainder)
        ).apply(instance, DustDecompositionRecipe::new));

        /**
         * Carries the same four fields over the network in constructor order. Because the category
         * is sent explicitly, clients receive it with the REDSTONE fallback already applied.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, DustDecompositionRecipe> STREAM_CODEC = StreamCodec.composite(
                CraftingBookCategory.STREAM_CODEC, recipe -> recipe.category,
                Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.ingredient,
                ItemStack.STREAM_CODEC, recipe -> recipe.result,
                ItemStack.STREAM_CODEC, recipe -> recipe.remainder,
                DustDecompositionRecipe::new
        );

        @Override
        public MapCodec<DustDecompositionRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, DustDecompositionRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}

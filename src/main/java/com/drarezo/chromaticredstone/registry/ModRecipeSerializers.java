/*
 * Registers the dust decomposition recipe serializer under the "cre" namespace, as
 * "cre:dust_decomposition". The holder only resolves once SERIALIZERS has been registered on the
 * mod event bus.
 */
package com.drarezo.chromaticredstone.registry;

import com.drarezo.chromaticredstone.recipe.DustDecompositionRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(
            Registries.RECIPE_SERIALIZER, "cre");

    public static final DeferredHolder<RecipeSerializer<?>, DustDecompositionRecipe.Serializer> DUST_DECOMPOSITION =
            SERIALIZERS.register("dust_decomposition", DustDecompositionRecipe.Serializer::new);
}

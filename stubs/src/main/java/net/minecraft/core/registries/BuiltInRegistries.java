// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.material.*;

public interface BuiltInRegistries {
	/**
	 * The key is null here, and the registries below are not entered into it, unlike Minecraft.
	 */
	Registry<Registry<?>> REGISTRY = new Registry<>(null, null);
	Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, "air");
	Registry<Fluid> FLUID = new Registry<>(Registries.FLUID, "empty");
	Registry<Item> ITEM = new Registry<>(Registries.ITEM, "air");
	Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE, null);
	Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB, null);
	Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.RECIPE_SERIALIZER, null);
}

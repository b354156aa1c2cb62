// Stand-in for Minecraft's RecipeSerializer.
package net.minecraft.world.item.crafting;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public interface RecipeSerializer<T> {
	com.mojang.serialization.MapCodec<T> codec();
	StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();
}

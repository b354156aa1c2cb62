// Stand-in for Minecraft's Ingredient: one item, written as {"item": id}.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.*;
import static net.minecraft.core.registries.BuiltInRegistries.ITEM;

public final class Ingredient implements java.util.function.Predicate<ItemStack> {
	/**
	 * Reads only a single item id; Minecraft's ingredient codec also accepts tags and lists.
	 */
	public static final Codec<Ingredient> CODEC_NONEMPTY = ITEM.byNameCodec().fieldOf("item").codec().xmap(Ingredient::new, i -> i.item);
	public static final StreamCodec<ByteBuf, Ingredient> CONTENTS_STREAM_CODEC = net.minecraft.resources.ResourceLocation.STREAM_CODEC.map(id -> new Ingredient(ITEM.get(id)), i -> ITEM.getKey(i.item));
	final Item item;

	Ingredient(Item i) {
		if (i == Items.AIR) throw new IllegalArgumentException("Empty ingredient");
		item = i;
	}
	public boolean test(ItemStack s) { return s != null && s.getItem() == item; }
}

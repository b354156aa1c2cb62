// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import static net.minecraft.core.registries.BuiltInRegistries.ITEM;

public final class Ingredient implements Predicate<ItemStack> {
    private static final Codec<Item> VALUE = ITEM.byNameCodec()
            .comapFlatMap(i -> i == Items.AIR ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(i), i -> i).fieldOf("item").codec();
    public static final Codec<Ingredient> CODEC_NONEMPTY = Codec.of(
            ing -> ing.items.size() == 1 ? VALUE.write(ing.items.get(0)) : VALUE.listOf().write(ing.items),
            o -> (o instanceof List ? VALUE.listOf().read(o) : VALUE.read(o).map(List::of)).flatMap(items -> items.isEmpty()
                    ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined") : DataResult.success(new Ingredient(items))));
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ing) -> { buf.writeVarInt(ing.items.size()); ing.items.forEach(i -> buf.writeUtf(ITEM.getKey(i).toString())); },
            buf -> new Ingredient(IntStream.range(0, buf.readVarInt()).mapToObj(i -> ITEM.get(ResourceLocation.parse(buf.readUtf()))).toList()));
    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }
    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).filter(i -> i != Items.AIR).toList()); }
    public boolean test(ItemStack stack) { return stack != null && (items.isEmpty() ? stack.isEmpty() : items.contains(stack.getItem())); }
}

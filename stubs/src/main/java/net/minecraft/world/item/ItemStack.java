// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;
import com.mojang.serialization.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.level.*;
import static net.minecraft.core.registries.BuiltInRegistries.ITEM;
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	public static final Codec<ItemStack> STRICT_CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
			Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(ItemStack::getCount)).apply(i, ItemStack::new));
	/**
	 * Writes the item id and count and accepts empty stacks, unlike Minecraft, whose STREAM_CODEC
	 * rejects empty stacks and also carries data components.
	 */
	public static final StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.composite(net.minecraft.resources.ResourceLocation.STREAM_CODEC, s -> ITEM.getKey(s.getItem()),
			ByteBufCodecs.VAR_INT, ItemStack::getCount, (i, n) -> new ItemStack(ITEM.get(i), n));
	ItemLike i;
	int n;
	public ItemStack(ItemLike i) { this(i, 1); }
	public ItemStack(ItemLike i, int n) { this.i = i; this.n = n; }
	public boolean isEmpty() { return i == null || i.asItem() == Items.AIR || n < 1; }
	public Item getItem() { return isEmpty() ? Items.AIR : i.asItem(); }
	public boolean is(Item o) { return getItem() == o; }
	public int getCount() { return isEmpty() ? 0 : n; }
	public void shrink(int c) { n -= c; }
	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(i, n); }
}

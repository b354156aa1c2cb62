// Stand-in for Minecraft's CraftingBookCategory.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;

public enum CraftingBookCategory implements net.minecraft.util.StringRepresentable {
	BUILDING, REDSTONE, EQUIPMENT, MISC;

	/**
	 * Unknown names throw here, where Minecraft's codec returns an error.
	 */
	public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.xmap(n -> valueOf(n.toUpperCase()), CraftingBookCategory::getSerializedName);
	public static final StreamCodec<ByteBuf, CraftingBookCategory> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(i -> values()[i], Enum::ordinal);

	public String getSerializedName() { return name().toLowerCase(); }
}

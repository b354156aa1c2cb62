// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;

public record ResourceLocation(String getNamespace, String getPath) {
	/**
	 * An invalid id throws here, while Minecraft's codec returns an error result.
	 */
	public static final Codec<ResourceLocation> CODEC = Codec.STRING.xmap(ResourceLocation::parse, ResourceLocation::toString);
	public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);

	public ResourceLocation {
		// Throws IllegalArgumentException here, while Minecraft throws ResourceLocationException.
		if (!(getNamespace + ":" + getPath).matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) throw new IllegalArgumentException(getNamespace + ":" + getPath);
	}
	public static ResourceLocation fromNamespaceAndPath(String ns, String path) { return new ResourceLocation(ns, path); }
	public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
	public static ResourceLocation parse(String id) {
		int c = id.indexOf(':');
		return new ResourceLocation(c < 1 ? "minecraft" : id.substring(0, c), id.substring(c + 1));
	}
	public String toString() { return getNamespace + ":" + getPath; }
}

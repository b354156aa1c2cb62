// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;
import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	static Map<TagKey<?>, Set<ResourceLocation>> L = new HashMap<>();
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> r, ResourceLocation l) { return new TagKey<>(r, l); }
	public boolean contains(ResourceLocation id) {
		// Minecraft tag files may hold #tag and object entries, while this reads plain ids only.
		return L.computeIfAbsent(this, t -> { var s = new HashSet<ResourceLocation>(); var in = TagKey.class.getResourceAsStream("/data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json"); if (in != null) for (var e : JsonParser.parseReader(new java.io.InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")) s.add(ResourceLocation.parse(e.getAsString())); return s; }).contains(id);
	}
}

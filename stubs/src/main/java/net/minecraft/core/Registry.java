// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.*;

/**
 * A concrete class here, while in Minecraft Registry is an interface.
 */
public class Registry<T> {
	final ResourceKey<? extends Registry<T>> key;
	final ResourceLocation def;
	final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
	// NeoForge: "from" resolves to "to" while nothing is registered as "from".
	public final Map<ResourceLocation, ResourceLocation> aliases = new LinkedHashMap<>();

	// def: the fallback id of get and getKey (DefaultedRegistry), or null.
	public Registry(ResourceKey<? extends Registry<T>> key, String def) { this.key = key; this.def = def == null ? null : ResourceLocation.parse(def); }
	public static <T> T register(Registry<? super T> r, String id, T v) { return register(r, ResourceLocation.parse(id), v); }
	public static <T> T register(Registry<? super T> r, ResourceLocation id, T v) {
		if (r.byId.putIfAbsent(id, v) != null) throw new IllegalStateException("Duplicate key " + id);
		r.ids.put(v, id);
		return v;
	}
	public ResourceKey<? extends Registry<T>> key() { return key; }
	public void addAlias(ResourceLocation from, ResourceLocation to) { aliases.put(from, to); }
	T find(ResourceLocation id) {
		for (int i = 0; i < 9 && !byId.containsKey(id) && aliases.containsKey(id); i++) id = aliases.get(id);
		return byId.get(id);
	}
	public T get(ResourceLocation id) {
		T v = find(id);
		return v != null ? v : byId.get(def);
	}
	public ResourceLocation getKey(T v) { return ids.getOrDefault(v, def); }
	public Set<ResourceLocation> keySet() { return byId.keySet(); }
	public Codec<T> byNameCodec() {
		// An unknown id throws NullPointerException here, while Minecraft's codec gives an error
		// result.
		return ResourceLocation.CODEC.xmap(id -> Objects.requireNonNull(find(id), () -> "Unknown key " + id), this::getKey);
	}
}

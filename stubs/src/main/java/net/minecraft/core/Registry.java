// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

    // defaultKey (or null): what get and getKey answer for unknown ids and values, as a DefaultedRegistry does.
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }
    public static <T> T register(Registry<? super T> registry, String name, T value) { return register(registry, ResourceLocation.parse(name), value); }
    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        if (registry.byLocation.containsKey(id) || registry.byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.location());
        registry.byLocation.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    // NeoForge: "from" resolves to "to" while nothing is registered as "from".
    public void addAlias(ResourceLocation from, ResourceLocation to) { aliases.put(from, to); }
    private Optional<T> find(ResourceLocation id) {
        for (int i = 0; i < 9 && !byLocation.containsKey(id) && aliases.containsKey(id); i++) id = aliases.get(id);
        return Optional.ofNullable(byLocation.get(id));
    }
    public T get(ResourceLocation id) { return find(id).orElse(defaultKey == null ? null : byLocation.get(defaultKey)); }
    public boolean containsKey(ResourceLocation id) { return find(id).isPresent(); }
    public ResourceLocation getKey(T value) { return byValue.getOrDefault(value, defaultKey); }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> entries = new LinkedHashSet<>();
        byLocation.forEach((id, value) -> entries.add(Map.entry(ResourceKey.create(key, id), value)));
        return entries;
    }
    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.flatXmap(id -> find(id).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key + ": " + id)),
                v -> byValue.containsKey(v) ? DataResult.success(byValue.get(v)) : DataResult.error(() -> "Unknown registry element in " + key + ": " + v));
    }
}

// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	final ResourceKey<R> key;
	Supplier<?> s;
	R v;
	DeferredHolder(ResourceKey<R> k) { key = k; }
	/**
	 * No lazy registry bind, unlike NeoForge's holder.
	 */
	public T get() { return (T) java.util.Objects.requireNonNull(v, key::toString); }
	public ResourceLocation getId() { return key.location(); }
}

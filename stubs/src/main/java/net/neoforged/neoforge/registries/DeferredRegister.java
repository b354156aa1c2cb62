// Stand-in for NeoForge's DeferredRegister, with RegisterEvent nested.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DeferredRegister<T> {
	final ResourceKey<? extends Registry<T>> key;
	final String ns;
	final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();
	final Map<ResourceLocation, ResourceLocation> aliases = new LinkedHashMap<>();
	DeferredRegister(ResourceKey<? extends Registry<T>> k, String ns) { key = k; this.ns = ns; }
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> k, String ns) { return new DeferredRegister<>(k, ns); }
	public static Blocks createBlocks(String ns) { return new Blocks(ns); }
	public static Items createItems(String ns) { return new Items(ns); }
	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> s) {
		ResourceKey k = ResourceKey.create(key, ResourceLocation.fromNamespaceAndPath(ns, name));
		DeferredHolder h = this instanceof Blocks ? new DeferredBlock(k) : this instanceof Items ? new DeferredItem(k) : new DeferredHolder(k);
		h.s = s;
		entries.add(h);
		return h;
	}
	public Collection<DeferredHolder<T, ? extends T>> getEntries() { return entries; }
	public void addAlias(ResourceLocation from, ResourceLocation to) { aliases.put(from, to); }
	public void register(net.neoforged.bus.api.IEventBus bus) {
		bus.addListener(RegisterEvent.class, e -> {
			if (e.r.key() != key) return;
			for (var h : entries) h.v = (T) Registry.register(e.r, h.getId(), h.s.get());
			aliases.forEach(e.r::addAlias);
		});
	}
	public static class Blocks extends DeferredRegister<Block> {
		Blocks(String ns) { super(Registries.BLOCK, ns); }
		public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> s) { return (DeferredBlock<B>) super.register(name, s); }
		public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<Block.Properties, ? extends B> f, Block.Properties p) {
			return register(name, () -> f.apply(p));
		}
	}
	public static class Items extends DeferredRegister<Item> {
		Items(String ns) { super(Registries.ITEM, ns); }
		public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> s) { return (DeferredItem<I>) super.register(name, s); }
	}
	// Carries just the registry, without NeoForge's getRegistry or register methods.
	public static class RegisterEvent extends net.neoforged.bus.api.Event {
		final Registry r;
		public RegisterEvent(Registry<?> r) { this.r = r; }
	}
}

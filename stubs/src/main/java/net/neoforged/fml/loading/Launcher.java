// Stand-in for the NeoForge loader: the start, which loads one @Mod class in process and prints what it registered.
package net.neoforged.fml.loading;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class Launcher {
	/** The registries registration fires for, in order. */
	public static final List<Registry<?>> REGISTRIES = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.FLUID, BuiltInRegistries.ITEM,
			BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB, BuiltInRegistries.RECIPE_SERIALIZER);
	/** The aliases DeferredRegisters applied: their old ids, by registry. */
	public static final Map<ResourceLocation, List<ResourceLocation>> ALIASES = new LinkedHashMap<>();
	private static final Map<String, Launcher> BOOTED = new HashMap<>();
	static { System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"); } // the bus logs through log4j
	public final IEventBus modBus = BusBuilder.builder().build();
	public final ModContainer container;
	public final Object mod;

	private Launcher(Class<?> type) throws Exception {
		container = new ModContainer(type.getAnnotation(Mod.class).value());
		var constructor = type.getConstructors()[0];
		try {
			mod = constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(p -> p == IEventBus.class ? modBus : p == Dist.class ? FMLEnvironment.dist : container).toArray());
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException cause ? cause : e;
		}
		for (var config : container.configs.entrySet()) bind(config.getValue(), FMLPaths.CONFIGDIR.get().resolve(config.getKey()));
		for (Registry<?> registry : REGISTRIES) modBus.post(new RegisterEvent(registry.key(), registry));
		modBus.post(new RegisterPayloadHandlersEvent());
		if (FMLEnvironment.dist == Dist.CLIENT) {
			modBus.post(new RegisterColorHandlersEvent.Block());
			modBus.post(new RegisterColorHandlersEvent.Item());
		}
		List<Runnable> work = new ArrayList<>();
		modBus.post(new FMLCommonSetupEvent(work));
		work.forEach(Runnable::run);
	}

	/** Loads the mod once per JVM; later calls return the same launcher. */
	public static synchronized Launcher boot(String modClass) {
		return BOOTED.computeIfAbsent(modClass, name -> {
			try {
				return new Launcher(Class.forName(name));
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException("Could not load " + name, e);
			}
		});
	}

	public static void recordAlias(ResourceKey<?> registry, ResourceLocation from) { ALIASES.computeIfAbsent(registry.location(), k -> new ArrayList<>()).add(from); }

	/** Reads the TOML file ([section], key = value) if present, else writes it with every option and comment. */
	private static void bind(ModConfigSpec spec, Path file) throws java.io.IOException {
		String section = "";
		if (Files.exists(file)) for (String line : Files.readAllLines(file)) {
			line = line.strip();
			int eq = line.indexOf('=');
			if (line.startsWith("[")) section = line.substring(1, line.indexOf(']')).strip() + ".";
			else if (eq > 0 && !line.startsWith("#")) for (var value : spec.values)
				if (String.join(".", value.getPath()).equals(section + line.substring(0, eq).strip())) value.set(Boolean.parseBoolean(line.substring(eq + 1).strip()));
		}
		else {
			StringBuilder out = new StringBuilder();
			for (var value : spec.values) {
				List<String> path = value.getPath();
				String s = String.join(".", path.subList(0, path.size() - 1));
				if (!s.equals(section)) out.append("\n[").append(section = s).append("]\n");
				for (String c : value.comment.split("\n")) if (!c.isEmpty()) out.append("\t#").append(c).append('\n');
				out.append('\t').append(path.get(path.size() - 1)).append(" = ").append(value.get()).append('\n');
			}
			Files.createDirectories(file.getParent());
			Files.writeString(file, out.toString().stripLeading());
		}
	}

	public static void main(String[] args) {
		String ns = boot(args[0]).container.getModId();
		for (Registry<?> registry : REGISTRIES) {
			long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(ns)).count();
			if (count > 0) System.out.println(registry.key().location().getPath() + ": " + count);
		}
		ALIASES.forEach((registry, from) -> System.out.println(registry.getPath() + " aliases: " + from.size() + " from " + from.stream().map(ResourceLocation::getNamespace).distinct().toList()));
		for (var tab : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
			if (!tab.getKey().location().getNamespace().equals(ns)) continue;
			tab.getValue().buildContents(new CreativeModeTab.ItemDisplayParameters(true, RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)));
			Collection<ItemStack> items = tab.getValue().getDisplayItems();
			System.out.println("creative tab " + tab.getKey().location() + ": " + items.size() + " entries");
			for (ItemStack stack : items) System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
		}
	}
}

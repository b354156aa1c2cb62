// Stand-in for the NeoForge loader: the start, which loads one @Mod class in process and prints what it registered.
package net.neoforged.fml.loading;

import static net.minecraft.core.registries.BuiltInRegistries.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.DeferredRegister.*;

public class Launcher {
	static Launcher booted;
	static final List<net.minecraft.core.Registry<?>> REGISTRIES = List.of(BLOCK, FLUID, ITEM, BLOCK_ENTITY_TYPE, CREATIVE_MODE_TAB, RECIPE_SERIALIZER);
	static { System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"); } // quiets the bus's log4j
	final ModContainer mod;
	Launcher(String name) {
		try {
			var type = Class.forName(name);
			var bus = BusBuilder.builder().build();
			// Needs exactly the bus-and-container constructor, while NeoForge accepts other
			// argument sets too.
			type.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, mod = new ModContainer(type.getAnnotation(Mod.class).value()));
			for (var c : mod.configs().entrySet()) bind(c.getValue(), FMLPaths.CONFIGDIR.get().resolve(c.getKey()));
			for (var r : REGISTRIES) bus.post(new RegisterEvent(r));
			bus.post(new RegisterPayloadHandlersEvent());
			// Color handlers are registered here even on a dedicated server, while NeoForge fires
			// these events only on the client.
			bus.post(new RegisterColorHandlersEvent.Block());
			bus.post(new RegisterColorHandlersEvent.Item());
			bus.post(new FMLCommonSetupEvent()).work.forEach(Runnable::run);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	public static synchronized Launcher boot(String modClass) { return booted != null ? booted : (booted = new Launcher(modClass)); }
	static void bind(net.neoforged.neoforge.common.ModConfigSpec spec, Path file) throws Exception {
		String section = "", out = "";
		if (Files.exists(file)) for (var l : Files.readAllLines(file)) {
			var kv = (l = l.strip()).split("\\s*=\\s*");
			if (l.startsWith("[")) section = l.replaceAll("[\\[\\] ]", "");
			else for (var v : spec.values) if (v.section.equals(section) && v.key.equals(kv[0])) v.set(Boolean.valueOf(kv[kv.length - 1]));
		}
		else {
			for (var v : spec.values) {
				if (!v.section.equals(section)) out += "\n[" + (section = v.section) + "]\n";
				for (var c : v.comment) out += "\t#" + c + "\n";
				out += "\t" + v.key + " = " + v.get() + "\n";
			}
			Files.createDirectories(file.getParent());
			Files.writeString(file, out.stripLeading());
		}
	}
	public static void main(String[] args) {
		var o = System.out;
		var ns = boot(args[0]).mod.getModId();
		for (var r : REGISTRIES) {
			var p = r.key().location().getPath();
			var n = r.keySet().stream().filter(id -> id.getNamespace().equals(ns)).count();
			if (n > 0) o.println(p + ": " + n);
			if (!r.aliases.isEmpty()) o.println(p + " aliases: " + r.aliases.size() + " from " + r.aliases.keySet().stream().map(ResourceLocation::getNamespace).distinct().toList());
		}
		for (var id : CREATIVE_MODE_TAB.keySet()) if (id.getNamespace().equals(ns)) {
			var tab = CREATIVE_MODE_TAB.get(id);
			tab.buildContents(new net.minecraft.world.item.CreativeModeTab.ItemDisplayParameters(true, null));
			o.println("creative tab " + id + ": " + tab.getDisplayItems().size() + " entries");
			for (var s : tab.getDisplayItems()) o.println("  " + ITEM.getKey(s.getItem()));
		}
	}
}

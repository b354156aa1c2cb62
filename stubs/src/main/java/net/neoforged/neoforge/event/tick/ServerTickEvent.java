// Stand-in for NeoForge's ServerTickEvent.
package net.neoforged.neoforge.event.tick;

import net.minecraft.server.*;

public abstract class ServerTickEvent extends net.neoforged.bus.api.Event {
	public static class Post extends ServerTickEvent {
		final MinecraftServer s;
		/**
		 * The time supplier is dropped, unlike NeoForge's hasTime.
		 */
		public Post(java.util.function.BooleanSupplier t, MinecraftServer s) { this.s = s; }
		public MinecraftServer getServer() { return s; }
	}
}

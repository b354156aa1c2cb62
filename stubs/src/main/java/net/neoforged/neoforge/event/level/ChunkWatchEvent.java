// Stand-in for NeoForge's ChunkWatchEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public abstract class ChunkWatchEvent extends net.neoforged.bus.api.Event {
	final ServerPlayer p; final ChunkPos c; final ServerLevel l;
	ChunkWatchEvent(ServerPlayer p, ChunkPos c, ServerLevel l) { this.p = p; this.c = c; this.l = l; }
	public ServerPlayer getPlayer() { return p; }
	public ChunkPos getPos() { return c; }
	public ServerLevel getLevel() { return l; }
	public static class Sent extends ChunkWatchEvent {
		/**
		 * Only the chunk's position is kept, with no getChunk as NeoForge offers.
		 */
		public Sent(ServerPlayer p, net.minecraft.world.level.chunk.LevelChunk c, ServerLevel l) { super(p, c.getPos(), l); }
	}
	public static class UnWatch extends ChunkWatchEvent {
		public UnWatch(ServerPlayer p, ChunkPos c, ServerLevel l) { super(p, c, l); }
	}
}

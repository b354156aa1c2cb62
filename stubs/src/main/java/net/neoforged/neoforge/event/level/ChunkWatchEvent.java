// Stand-in for NeoForge's ChunkWatchEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.neoforged.bus.api.*;

public abstract class ChunkWatchEvent extends Event {
	private final ServerPlayer player;
	private final ChunkPos pos;
	private final ServerLevel level;

	public ChunkWatchEvent(ServerPlayer player, ChunkPos pos, ServerLevel level) { this.player = player; this.pos = pos; this.level = level; }
	public ServerPlayer getPlayer() { return player; }
	public ChunkPos getPos() { return pos; }
	public ServerLevel getLevel() { return level; }

	public static class Sent extends ChunkWatchEvent {
		public Sent(ServerPlayer player, LevelChunk chunk, ServerLevel level) { super(player, chunk.getPos(), level); }
	}

	public static class UnWatch extends ChunkWatchEvent {
		public UnWatch(ServerPlayer player, ChunkPos pos, ServerLevel level) { super(player, pos, level); }
	}
}

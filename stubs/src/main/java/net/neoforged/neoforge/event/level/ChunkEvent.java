// Stand-in for NeoForge's ChunkEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.neoforged.bus.api.*;

public abstract class ChunkEvent<T extends ChunkAccess> extends Event {
	private final T chunk;
	private final LevelAccessor level;

	public ChunkEvent(T chunk, LevelAccessor level) { this.chunk = chunk; this.level = level; }
	public T getChunk() { return chunk; }
	public LevelAccessor getLevel() { return level; }

	public static class Load extends ChunkEvent<LevelChunk> {
		public Load(LevelChunk chunk, boolean newChunk) { super(chunk, chunk.getLevel()); }
	}
}

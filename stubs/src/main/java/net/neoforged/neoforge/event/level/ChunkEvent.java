// Stand-in for NeoForge's ChunkEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.chunk.*;

public abstract class ChunkEvent extends net.neoforged.bus.api.Event {
	public static class Load extends ChunkEvent {
		final LevelChunk c;
		/**
		 * The new-chunk flag is dropped; NeoForge keeps it for isNewChunk.
		 */
		public Load(LevelChunk c, boolean n) { this.c = c; }
		public LevelChunk getChunk() { return c; }
		public net.minecraft.world.level.LevelAccessor getLevel() { return c.getLevel(); }
	}
}

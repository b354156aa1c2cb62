// Stand-in for Minecraft's ChunkAccess.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;

public abstract class ChunkAccess {
	protected final ChunkPos chunkPos;

	protected ChunkAccess(ChunkPos chunkPos) { this.chunkPos = chunkPos; }
	public ChunkPos getPos() { return chunkPos; }
}

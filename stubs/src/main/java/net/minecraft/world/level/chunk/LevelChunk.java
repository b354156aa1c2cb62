// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public class LevelChunk extends ChunkAccess {
	private final Level level;
	private final Map<BlockPos, BlockEntity> levelBlockEntities;

	public LevelChunk(Level level, ChunkPos pos, Map<BlockPos, BlockEntity> levelBlockEntities) { super(pos); this.level = level; this.levelBlockEntities = levelBlockEntities; }
	public Level getLevel() { return level; }
	public void setBlockEntity(BlockEntity be) { level.setBlockEntity(be); }
	/** A copy of the block entities in this chunk. */
	public Map<BlockPos, BlockEntity> getBlockEntities() {
		Map<BlockPos, BlockEntity> map = new HashMap<>();
		levelBlockEntities.forEach((p, be) -> { if (chunkPos.equals(new ChunkPos(p))) map.put(p, be); });
		return map;
	}
}

// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
public class LevelChunk extends ChunkAccess {
	Level l;
	ChunkPos c;
	Map<BlockPos, BlockEntity> m = new HashMap<>();
	public LevelChunk(Level l, ChunkPos c, Map<BlockPos, BlockEntity> all) {
		this.l = l;
		this.c = c;
		all.forEach((p, b) -> { if (c.equals(new ChunkPos(p))) m.put(p, b); });
	}
	public Level getLevel() { return l; }
	public ChunkPos getPos() { return c; }
	public void setBlockEntity(BlockEntity b) { l.setBlockEntity(b); }
	public Map<BlockPos, BlockEntity> getBlockEntities() { return m; }
}

// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;
import net.minecraft.core.*;
public class ChunkPos {
	public final int x, z;
	public ChunkPos(int x, int z) { this.x = x; this.z = z; }
	public ChunkPos(BlockPos p) { this(p.getX() >> 4, p.getZ() >> 4); }
	public static long asLong(int x, int z) { return x & 0xFFFFFFFFL | (long) z << 32; }
	public static long asLong(BlockPos p) { return asLong(p.getX() >> 4, p.getZ() >> 4); }
	public long toLong() { return asLong(x, z); }
	public boolean equals(Object o) { return o instanceof ChunkPos c && c.toLong() == toLong(); }
	/**
	 * Hashes the packed long, not Minecraft's mixing formula.
	 */
	public int hashCode() { return Long.hashCode(toLong()); }
}

// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
public class Entity {
	Level l;
	protected java.util.UUID uuid = java.util.UUID.randomUUID();
	public Entity(Level l) { this.l = l; }
	public Level level() { return l; }
	public java.util.UUID getUUID() { return uuid; }
	/**
	 * These two return fixed values here, unlike Minecraft's.
	 */
	public ChunkPos chunkPosition() { return new ChunkPos(0, 0); }
	public Direction getDirection() { return Direction.SOUTH; }
}

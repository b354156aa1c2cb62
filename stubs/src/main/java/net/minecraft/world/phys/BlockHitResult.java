// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult {
	private final Vec3 location;
	private final Direction direction;
	private final BlockPos pos;
	private final boolean inside;

	public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this.location = location; this.direction = direction; this.pos = pos; this.inside = inside; }
	public Vec3 getLocation() { return location; }
	public BlockPos getBlockPos() { return pos; }
	public Direction getDirection() { return direction; }
	public boolean isInside() { return inside; }
}

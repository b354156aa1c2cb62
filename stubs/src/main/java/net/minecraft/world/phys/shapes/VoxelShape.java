// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	final double[] min, max;

	VoxelShape(double[] min, double[] max) { this.min = min; this.max = max; }
	public boolean isEmpty() { return min[0] >= max[0] || min[1] >= max[1] || min[2] >= max[2]; }
}

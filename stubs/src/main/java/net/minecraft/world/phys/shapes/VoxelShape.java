// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;
public class VoxelShape {
	double[] v;
	VoxelShape(double[] v) { this.v = v; }
	public boolean isEmpty() { return v[0] >= v[3] || v[1] >= v[4] || v[2] >= v[5]; }
}

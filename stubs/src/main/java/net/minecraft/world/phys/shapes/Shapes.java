// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.*;

public final class Shapes {
	private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1), EMPTY = box(0, 0, 0, 0, 0, 0);

	public static VoxelShape block() { return BLOCK; }
	public static VoxelShape empty() { return EMPTY; }
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(new double[]{x1, y1, z1}, new double[]{x2, y2, z2}); }
	public static VoxelShape or(VoxelShape s, VoxelShape... others) {
		for (VoxelShape o : others) {
			if (s.isEmpty()) s = o;
			else if (!o.isEmpty()) s = box(Math.min(s.min[0], o.min[0]), Math.min(s.min[1], o.min[1]), Math.min(s.min[2], o.min[2]), Math.max(s.max[0], o.max[0]), Math.max(s.max[1], o.max[1]), Math.max(s.max[2], o.max[2]));
		}
		return s;
	}
	/** Stand-in: whether the shape covers the whole face on side d. */
	public static boolean coversFace(VoxelShape s, Direction d) {
		int a = d.getAxis().ordinal();
		for (int i = 0; i < 3; i++) if (i != a && (s.min[i] > 0 || s.max[i] < 1)) return false;
		return !s.isEmpty() && (d.getStepX() + d.getStepY() + d.getStepZ() > 0 ? s.max[a] >= 1 : s.min[a] <= 0);
	}
}

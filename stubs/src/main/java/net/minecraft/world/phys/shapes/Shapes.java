// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;
public class Shapes {
	static VoxelShape B = box(0, 0, 0, 1, 1, 1), E = box(0, 0, 0, 0, 0, 0);
	public static VoxelShape block() { return B; }
	public static VoxelShape empty() { return E; }
	public static VoxelShape box(double a, double b, double c, double d, double e, double f) { return new VoxelShape(new double[]{a, b, c, d, e, f}); }
	/**
	 * Returns the bounding box of both boxes, not the game's exact union.
	 */
	public static VoxelShape or(VoxelShape s, VoxelShape t) {
		if (s.isEmpty()) return t;
		if (t.isEmpty()) return s;
		var v = s.v.clone();
		for (int i = 0; i < 6; i++) v[i] = i < 3 ? Math.min(v[i], t.v[i]) : Math.max(v[i], t.v[i]);
		return new VoxelShape(v);
	}
	public static boolean coversFace(VoxelShape s, net.minecraft.core.Direction d) {
		int a = d.getAxis().ordinal();
		for (int i = 0; i < 3; i++) if (i != a && (s.v[i] > 0 || s.v[i + 3] < 1)) return false;
		return !s.isEmpty() && (d.ordinal() % 2 > 0 ? s.v[a + 3] >= 1 : s.v[a] <= 0);
	}
}

// Stand-in for Minecraft's Direction.
package net.minecraft.core;
public enum Direction implements net.minecraft.util.StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
	int x, y, z;
	Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
	public int getStepX() { return x; }
	public int getStepY() { return y; }
	public int getStepZ() { return z; }
	public Direction getOpposite() { return values()[ordinal() ^ 1]; }
	/**
	 * Vertical directions give NORTH here, while Minecraft throws IllegalStateException for them.
	 */
	public Direction getClockWise() { return getNearest(-z, 0, x); }
	public Direction getCounterClockWise() { return getClockWise().getOpposite(); }
	public Axis getAxis() { return Axis.values()[(ordinal() / 2 + 1) % 3]; }
	public String getSerializedName() { return name().toLowerCase(); }
	public static Direction getNearest(double x, double y, double z) {
		var b = NORTH;
		double m = 0;
		for (var d : values()) { double t = x * d.x + y * d.y + z * d.z; if (t > m) { m = t; b = d; } }
		return b;
	}
	public enum Axis { X, Y, Z; public boolean isVertical() { return this == Y; } }
}

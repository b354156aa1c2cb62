// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import net.minecraft.util.*;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

	private final int x, y, z, data2d;

	Direction(int x, int y, int z, int data2d) { this.x = x; this.y = y; this.z = z; this.data2d = data2d; }
	public int getStepX() { return x; }
	public int getStepY() { return y; }
	public int getStepZ() { return z; }
	public Direction getOpposite() { return values()[ordinal() ^ 1]; }
	public Direction getClockWise() { return data2d < 0 ? this : from2DDataValue(data2d + 1); }
	public Direction getCounterClockWise() { return data2d < 0 ? this : from2DDataValue(data2d + 3); }
	public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
	public String getName() { return name().toLowerCase(); }
	@Override public String getSerializedName() { return getName(); }
	public static Direction from2DDataValue(int i) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[i & 3]; }
	public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5)); }
	public static Direction getNearest(double x, double y, double z) {
		Direction best = NORTH;
		double max = Float.MIN_VALUE;
		for (Direction d : values()) { double dot = x * d.x + y * d.y + z * d.z; if (dot > max) { max = dot; best = d; } }
		return best;
	}

	public enum Axis {
		X, Y, Z;
		public boolean isVertical() { return this == Y; }
		public boolean isHorizontal() { return this != Y; }
	}

	public enum Plane implements Iterable<Direction>, Predicate<Direction> {
		HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
		private final List<Direction> faces;
		Plane(Direction... faces) { this.faces = List.of(faces); }
		@Override public boolean test(Direction d) { return faces.contains(d); }
		@Override public Iterator<Direction> iterator() { return faces.iterator(); }
	}
}

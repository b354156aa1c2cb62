// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;
import static net.minecraft.core.Direction.*;
public interface BlockStateProperties {
	BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged"), POWERED = new BooleanProperty("powered"), LIT = new BooleanProperty("lit"), LOCKED = new BooleanProperty("locked");
	/**
	 * Order is north, south, west, east; Minecraft's horizontal plane is north, east, south, west.
	 */
	EnumProperty<net.minecraft.core.Direction> HORIZONTAL_FACING = new EnumProperty<>("facing", NORTH, SOUTH, WEST, EAST);
	EnumProperty<AttachFace> ATTACH_FACE = new EnumProperty<>("face", AttachFace.values());
	EnumProperty<ComparatorMode> MODE_COMPARATOR = new EnumProperty<>("mode", ComparatorMode.values());
	Property<Integer> DELAY = i("delay", 1), POWER = i("power", 0), LEVEL = i("level", 0);
	static Property<Integer> i(String n, int a) { return new Property<>(n, java.util.stream.IntStream.rangeClosed(a, a > 0 ? 4 : 15).boxed().toList()); }
}

// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.*;

public final class BlockStateProperties {
	public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged"), POWERED = BooleanProperty.create("powered"),
			LIT = BooleanProperty.create("lit"), LOCKED = BooleanProperty.create("locked"), FALLING = BooleanProperty.create("falling"),
			NORTH = BooleanProperty.create("north"), EAST = BooleanProperty.create("east"), SOUTH = BooleanProperty.create("south"),
			WEST = BooleanProperty.create("west"), UP = BooleanProperty.create("up"), DOWN = BooleanProperty.create("down");
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class),
			HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
	public static final EnumProperty<AttachFace> ATTACH_FACE = EnumProperty.create("face", AttachFace.class);
	public static final EnumProperty<ComparatorMode> MODE_COMPARATOR = EnumProperty.create("mode", ComparatorMode.class);
	public static final IntegerProperty DELAY = IntegerProperty.create("delay", 1, 4), POWER = IntegerProperty.create("power", 0, 15),
			LEVEL = IntegerProperty.create("level", 0, 15), LEVEL_FLOWING = IntegerProperty.create("level", 1, 8);
}

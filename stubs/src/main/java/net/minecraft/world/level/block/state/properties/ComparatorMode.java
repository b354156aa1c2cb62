// Stand-in for Minecraft's ComparatorMode.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.*;

public enum ComparatorMode implements StringRepresentable {
	COMPARE, SUBTRACT;
	@Override public String getSerializedName() { return name().toLowerCase(); }
}

// Stand-in for Minecraft's ComparatorMode.
package net.minecraft.world.level.block.state.properties;
public enum ComparatorMode implements net.minecraft.util.StringRepresentable {
	COMPARE, SUBTRACT;
	public String getSerializedName() { return name().toLowerCase(); }
}

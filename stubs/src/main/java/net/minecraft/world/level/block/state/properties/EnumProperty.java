// Stand-in for Minecraft's EnumProperty.
package net.minecraft.world.level.block.state.properties;
public class EnumProperty<T extends Enum<T> & net.minecraft.util.StringRepresentable> extends Property<T> {
	@SafeVarargs EnumProperty(String n, T... v) { super(n, java.util.List.of(v)); }
}

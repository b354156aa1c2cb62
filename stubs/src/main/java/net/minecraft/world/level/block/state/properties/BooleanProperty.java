// Stand-in for Minecraft's BooleanProperty.
package net.minecraft.world.level.block.state.properties;
public class BooleanProperty extends Property<Boolean> {
	BooleanProperty(String n) { super(n, java.util.List.of(true, false)); }
	public static BooleanProperty create(String n) { return new BooleanProperty(n); }
}

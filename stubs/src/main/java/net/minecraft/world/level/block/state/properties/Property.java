// Stand-in for Minecraft's Property.
package net.minecraft.world.level.block.state.properties;
import java.util.*;
public class Property<T extends Comparable<T>> {
	String n;
	List<T> v;
	Property(String n, List<T> v) { this.n = n; this.v = v; }
	public String getName() { return n; }
	public Collection<T> getPossibleValues() { return v; }
}

// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;
public class StateDefinition<O, S> {
	Builder<O, S> b;
	BiFunction<O, Map<Property<?>, Comparable<?>>, S> f;
	Map<Object, S> m = new HashMap<>();
	public S any() {
		var v = new HashMap<Property<?>, Comparable<?>>();
		for (var q : b.p) v.put(q, q.getPossibleValues().iterator().next());
		return state(v);
	}
	S state(Map<Property<?>, Comparable<?>> v) { return m.computeIfAbsent(v, k -> f.apply(b.o, v)); }
	public static class Builder<O, S> {
		O o;
		List<Property<?>> p = new ArrayList<>();
		public Builder(O o) { this.o = o; }
		/**
		 * Accepts a property added twice, where the game's builder rejects a duplicate name with
		 * an exception.
		 */
		public Builder<O, S> add(Property<?>... a) { p.addAll(List.of(a)); return this; }
		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> f) {
			var d = new StateDefinition<O, S>();
			d.b = this;
			d.f = f;
			return d;
		}
	}
}

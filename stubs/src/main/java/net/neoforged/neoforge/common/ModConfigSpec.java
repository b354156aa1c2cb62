// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;

/**
 * Values live only in memory with no config file behind them, and build() returns the builder
 * itself, unlike NeoForge.
 */
public class ModConfigSpec {
	public final List<BooleanValue> values = new ArrayList<>();
	public static class Builder extends ModConfigSpec {
		final List<String> path = new ArrayList<>();
		String[] c = {};
		public Builder push(String n) { path.add(n); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		public Builder comment(String... l) { c = l; return this; }
		public BooleanValue define(String n, boolean d) {
			var v = new BooleanValue(String.join(".", path), n, c, d);
			c = new String[0];
			values.add(v);
			return v;
		}
		public ModConfigSpec build() { return this; }
	}
	public static class BooleanValue implements java.util.function.Supplier<Boolean> {
		public final String section, key;
		public final String[] comment;
		boolean v;
		BooleanValue(String s, String k, String[] c, boolean d) { section = s; key = k; comment = c; v = d; }
		public Boolean get() { return v; }
		public void set(Boolean b) { v = b; }
	}
}

// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
	/** Stand-in: the options in definition order. */
	public final List<BooleanValue> values;

	private ModConfigSpec(List<BooleanValue> values) { this.values = List.copyOf(values); }

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<BooleanValue> values = new ArrayList<>();
		private String comment = "";

		public Builder push(String name) { path.addAll(List.of(name.split("\\."))); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
		public BooleanValue define(String name, boolean defaultValue) {
			List<String> full = new ArrayList<>(path);
			full.add(name);
			values.add(new BooleanValue(full, comment, defaultValue));
			comment = "";
			return values.get(values.size() - 1);
		}
		public ModConfigSpec build() { return new ModConfigSpec(values); }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		/** Stand-in: the comment written above the option. */
		public final String comment;
		private final T defaultValue;
		private T value;

		ConfigValue(List<String> path, String comment, T defaultValue) { this.path = path; this.comment = comment; this.defaultValue = value = defaultValue; }
		public List<String> getPath() { return path; }
		public T get() { return value; }
		public T getDefault() { return defaultValue; }
		public void set(T value) { this.value = value; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, String comment, boolean defaultValue) { super(path, comment, defaultValue); }
	}
}

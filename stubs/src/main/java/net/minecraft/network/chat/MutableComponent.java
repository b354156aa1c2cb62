// Stand-in for Minecraft's MutableComponent; translations come from every assets/*/lang/en_us.json on the class path (Language).
package net.minecraft.network.chat;

import java.nio.file.*;
import java.util.*;

public class MutableComponent implements Component {
	static final Map<String, String> LANG = new HashMap<>();
	static {
		try {
			for (var u : Collections.list(Component.class.getClassLoader().getResources("assets"))) if (u.getProtocol().equals("file"))
				for (var d : new java.io.File(u.toURI()).listFiles()) {
					var p = d.toPath().resolve("lang/en_us.json");
					if (Files.exists(p)) LANG.putAll(new com.google.gson.Gson().fromJson(Files.readString(p), Map.class));
				}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	final String text;
	final Object[] args;
	final List<Component> siblings = new ArrayList<>();

	// args == null: literal text, else a translation key.
	MutableComponent(String t, Object[] a) { text = t; args = a; }
	public MutableComponent append(Component c) { siblings.add(c); return this; }
	/**
	 * The colour is ignored here, while Minecraft sets it in the style.
	 */
	public MutableComponent withColor(int rgb) { return this; }
	public String getString() {
		String s = args == null ? text : String.format(LANG.getOrDefault(text, text), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
		for (var c : siblings) s += c.getString();
		return s;
	}
}

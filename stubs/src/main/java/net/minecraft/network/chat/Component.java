// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {
	String getString();
	static MutableComponent literal(String s) { return new MutableComponent(s, null); }
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
}

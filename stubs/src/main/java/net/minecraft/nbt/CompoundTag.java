// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	final Map<String, Object> m = new HashMap<>();

	public Tag put(String k, Tag t) { return m.put(k, t) instanceof Tag p ? p : null; }
	public boolean contains(String k) { return m.containsKey(k); }
	public void putByte(String k, byte v) { m.put(k, v); }
	public void putInt(String k, int v) { m.put(k, v); }
	public void putLong(String k, long v) { m.put(k, v); }
	public void putString(String k, String v) { m.put(k, v); }
	public void putIntArray(String k, int[] v) { m.put(k, v); }
	public void putUUID(String k, UUID v) { m.put(k, v); }
	Number n(String k) { return m.get(k) instanceof Number n ? n : 0; }
	public byte getByte(String k) { return n(k).byteValue(); }
	public int getInt(String k) { return n(k).intValue(); }
	public long getLong(String k) { return n(k).longValue(); }
	public String getString(String k) { return m.get(k) instanceof String s ? s : ""; }
	public int[] getIntArray(String k) { return m.get(k) instanceof int[] a ? a : new int[0]; }
	/**
	 * Four-int arrays don't count here, unlike Minecraft.
	 */
	public boolean hasUUID(String k) { return m.get(k) instanceof UUID; }
	public UUID getUUID(String k) { return (UUID) m.get(k); }
	/**
	 * The type is ignored, while Minecraft returns an empty list for another element type.
	 */
	public ListTag getList(String k, int type) { return m.get(k) instanceof ListTag l ? l : new ListTag(); }
}

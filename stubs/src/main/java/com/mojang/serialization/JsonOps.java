// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

/**
 * Unlike DataFixerUpper's JsonOps, this class implements no DynamicOps interface.
 */
public class JsonOps {
	public static final JsonOps INSTANCE = new JsonOps();

	public Object toJava(com.google.gson.JsonElement in) { return new com.google.gson.Gson().fromJson(in, Object.class); }
}

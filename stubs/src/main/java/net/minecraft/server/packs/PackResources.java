// Stand-in for Minecraft's PackResources.
package net.minecraft.server.packs;

import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;

/**
 * Unlike Minecraft's, this interface has no metadata section lookup.
 */
public interface PackResources extends AutoCloseable {
	IoSupplier<InputStream> getRootResource(String... path);
	IoSupplier<InputStream> getResource(PackType t, ResourceLocation id);
	void listResources(PackType t, String ns, String path, ResourceOutput out);
	Set<String> getNamespaces(PackType t);
	PackLocationInfo location();
	void close();

	interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {}
}

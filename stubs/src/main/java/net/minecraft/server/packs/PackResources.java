// Stand-in for Minecraft's PackResources.
package net.minecraft.server.packs;

import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;

public interface PackResources extends AutoCloseable {
    IoSupplier<InputStream> getRootResource(String... elements);
    IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);
    void listResources(PackType type, String namespace, String path, ResourceOutput output);
    Set<String> getNamespaces(PackType type);
    PackLocationInfo location();
    void close();

    interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {}
}

/*
 * Wraps a pack's resource supplier so that the pack keeps its identity and root files but
 * contributes no namespaced resources. suppress wraps both the primary and the full open path, so
 * the pack stays hidden whichever way it is opened.
 */
package com.drarezo.chromaticredstone.compat;

import java.io.InputStream;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.AbstractPackResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;

/// Wraps a pack so that its namespaced resources are hidden: lookups miss and
/// listings are empty. Root resources and closing are delegated to the wrapped pack.
public final class InactiveEditionResources extends AbstractPackResources {
    private final PackResources delegate;

    private InactiveEditionResources(PackResources delegate) {
        // Reuses the wrapped pack's location info, so the wrapper reports the same pack location
        // as the pack it hides.
        super(delegate.location());
        this.delegate = delegate;
    }

    public static Pack.ResourcesSupplier suppress(Pack.ResourcesSupplier original) {
        return new Pack.ResourcesSupplier() {
            @Override
            public PackResources openPrimary(PackLocationInfo location) {
                return new InactiveEditionResources(original.openPrimary(location));
            }

            @Override
            public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
                return new InactiveEditionResources(original.openFull(location, metadata));
            }
        };
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... elements) {
        // Root files such as the pack metadata still come from the wrapped pack.
        return delegate.getRootResource(elements);
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        // Null means not found, so every namespaced lookup misses.
        return null;
    }

    @Override
    public void listResources(
            PackType type,
            String namespace,
            String path,
            PackResources.ResourceOutput output
    ) {
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        // With no namespaces reported, the resource manager finds nothing to load from this pack.
        return Set.of();
    }

    @Override
    public void close() {
        // The wrapper holds the opened delegate, so closing the wrapper also closes the delegate.
        delegate.close();
    }
}

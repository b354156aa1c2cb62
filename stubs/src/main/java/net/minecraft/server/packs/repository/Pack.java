// Stand-in for Minecraft's Pack.
package net.minecraft.server.packs.repository;

import net.minecraft.server.packs.*;

public class Pack {
    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }
    // The game's metadata also has compatibility, features, overlays and hidden.
    public record Metadata(net.minecraft.network.chat.Component description) {}
}

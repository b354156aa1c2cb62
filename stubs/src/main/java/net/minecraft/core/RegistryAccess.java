// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) { return new Frozen() {}; }

    interface Frozen extends RegistryAccess {}
}

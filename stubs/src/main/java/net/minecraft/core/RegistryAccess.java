// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
	/**
	 * The registry argument is ignored, and the result looks nothing up.
	 */
	static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> r) { return new RegistryAccess() {}; }
}

// Stand-in for Minecraft's Pack.
package net.minecraft.server.packs.repository;

import net.minecraft.server.packs.*;

public class Pack {
	public interface ResourcesSupplier {
		PackResources openPrimary(PackLocationInfo l);
		PackResources openFull(PackLocationInfo l, Metadata m);
	}
	/**
	 * The description is a String here, a Component in Minecraft.
	 */
	public record Metadata(String description) {}
}

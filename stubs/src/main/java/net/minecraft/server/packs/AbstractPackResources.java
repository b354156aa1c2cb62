// Stand-in for Minecraft's AbstractPackResources.
package net.minecraft.server.packs;

public abstract class AbstractPackResources implements PackResources {
	private final PackLocationInfo location;

	protected AbstractPackResources(PackLocationInfo l) { location = l; }
	public PackLocationInfo location() { return location; }
}

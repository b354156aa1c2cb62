// Stand-in for Minecraft's AttachFace.
package net.minecraft.world.level.block.state.properties;
public enum AttachFace implements net.minecraft.util.StringRepresentable {
	FLOOR, WALL, CEILING;
	public String getSerializedName() { return name().toLowerCase(); }
}

// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType STONE = new SoundType(), WOOD = new SoundType(), GLASS = new SoundType(), GRASS = new SoundType(), SAND = new SoundType();
}

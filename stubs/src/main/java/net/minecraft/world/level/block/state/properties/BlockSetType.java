// Stand-in for Minecraft's BlockSetType.
package net.minecraft.world.level.block.state.properties;
public record BlockSetType(String name) { public static final BlockSetType STONE = new BlockSetType("stone"); }

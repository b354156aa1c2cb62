// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;
public interface FluidTags {
	TagKey<net.minecraft.world.level.material.Fluid> WATER = TagKey.create(net.minecraft.core.registries.Registries.FLUID, net.minecraft.resources.ResourceLocation.withDefaultNamespace("water"));
}

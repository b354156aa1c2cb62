// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;
import static net.minecraft.core.Registry.register;
import static net.minecraft.core.registries.BuiltInRegistries.FLUID;
public interface Fluids {
	/**
	 * Lacks the game's two lava fluids.
	 */
	Fluid EMPTY = register(FLUID, "empty", new Fluid()), FLOWING_WATER = register(FLUID, "flowing_water", new Fluid()), WATER = register(FLUID, "water", new Fluid());
}

// Stand-in for Minecraft's SavedData.
package net.minecraft.world.level.saveddata;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
public abstract class SavedData {
	public abstract CompoundTag save(CompoundTag t, HolderLookup.Provider r);
	/**
	 * Sets no dirty flag, unlike the game.
	 */
	public void setDirty() {}
	public record Factory<T extends SavedData>(java.util.function.Supplier<T> constructor, java.util.function.BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer) {}
}

// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved = new HashMap<>();
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(HolderLookup.Provider registries) { this.registries = registries; }
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? factory.deserializer().apply(saved.get(n), registries) : factory.constructor().get());
	}
	/** Stand-in: writes every SavedData to its tag and forgets the instances, so the next computeIfAbsent loads them again. */
	public void save() {
		cache.forEach((name, data) -> { saved.put(name, data.save(new CompoundTag(), registries)); data.setDirty(false); });
		cache.clear();
	}
}

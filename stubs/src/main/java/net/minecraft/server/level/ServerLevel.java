// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;
public class ServerLevel extends net.minecraft.world.level.Level {
	public record SentParticles(DustParticleOptions options, double x, double y, double z) {}
	public List<SentParticles> sentParticles = new ArrayList<>();
	List<ServerPlayer> players = new ArrayList<>();
	DimensionDataStorage d = new DimensionDataStorage();
	public List<ServerPlayer> players() { return players; }
	public DimensionDataStorage getDataStorage() { return d; }
	/**
	 * Counts every player, near or not, unlike Minecraft.
	 */
	public int sendParticles(DustParticleOptions o, double x, double y, double z, int n, double a, double b, double c, double s) {
		sentParticles.add(new SentParticles(o, x, y, z));
		return players.size();
	}
	public void tick(java.util.function.BooleanSupplier t) {
		gameTime++;
		getBlockTicks().runDue((p, k) -> { var s = getBlockState(p); if (s.is(k)) s.tick(this, p, net.minecraft.util.RandomSource.create()); });
		fluidTicks.runDue((p, k) -> { var f = getFluidState(p); if (f.getType() == k) f.tick(this, p); });
	}
	public class DimensionDataStorage {
		Map<String, SavedData> c = new HashMap<>();
		Map<String, CompoundTag> s = new HashMap<>();
		public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> f, String n) {
			return (T) c.computeIfAbsent(n, k -> s.containsKey(k) ? f.deserializer().apply(s.get(k), registryAccess()) : f.constructor().get());
		}
		/**
		 * Unlike Minecraft, save also empties the cache, so later lookups deserialize afresh.
		 */
		public void save() { c.forEach((k, d) -> s.put(k, d.save(new CompoundTag(), registryAccess()))); c.clear(); }
	}
}

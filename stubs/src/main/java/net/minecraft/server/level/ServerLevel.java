// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
	public record SentParticles(ParticleOptions options, double x, double y, double z, int count) {}
	/** Stand-in: every sendParticles call. */
	public final List<SentParticles> sentParticles = new ArrayList<>();
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final DimensionDataStorage dataStorage = new DimensionDataStorage(registryAccess());

	public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
	@Override public MinecraftServer getServer() { return server; }
	@Override public List<ServerPlayer> players() { return players; }
	public DimensionDataStorage getDataStorage() { return dataStorage; }
	public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		sentParticles.add(new SentParticles(options, x, y, z, count));
		return players.size();
	}
	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		getBlockTicks().runDue((pos, block) -> { if (getBlockState(pos).is(block)) getBlockState(pos).tick(this, pos, random); });
		getFluidTicks().runDue((pos, fluid) -> { if (getFluidState(pos).is(fluid)) getFluidState(pos).tick(this, pos); });
	}
}

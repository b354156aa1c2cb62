// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;
import net.minecraft.server.level.*;
public class MinecraftServer {
	ServerLevel o = new ServerLevel();
	int t;
	public ServerLevel overworld() { return o; }
	/**
	 * Only the overworld exists here.
	 */
	public Iterable<ServerLevel> getAllLevels() { return java.util.List.of(o); }
	public int getTickCount() { return t; }
	public void tickServer(java.util.function.BooleanSupplier b) {
		t++;
		o.tick(b);
		net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Post(b, this));
	}
}

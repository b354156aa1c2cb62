// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	/** Stand-in: every message shown to this player. */
	public final List<Component> messages = new ArrayList<>();

	public ServerPlayer(ServerLevel level, UUID id, String name) {
		super(level, id, name);
		level.players().add(this);
		level.getServer().getPlayerList().getPlayers().add(this);
	}
	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	@Override public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
	@Override public void sendSystemMessage(Component message) { messages.add(message); }
}

// Stand-in for NeoForge's PlayerEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.*;

public abstract class PlayerEvent extends net.neoforged.bus.api.Event {
	final Player e;
	PlayerEvent(Player e) { this.e = e; }
	public Player getEntity() { return e; }
	public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player e) { super(e); } }
}

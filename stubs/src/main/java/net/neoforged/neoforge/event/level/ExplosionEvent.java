// Stand-in for NeoForge's ExplosionEvent.
package net.neoforged.neoforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

public abstract class ExplosionEvent extends net.neoforged.bus.api.Event {
	public static class Detonate extends ExplosionEvent {
		final Level l; final Explosion x;
		/**
		 * The entity list is dropped; NeoForge returns it from getAffectedEntities.
		 */
		public Detonate(Level l, Explosion x, List<net.minecraft.world.entity.Entity> e) { this.l = l; this.x = x; }
		public Level getLevel() { return l; }
		public List<BlockPos> getAffectedBlocks() { return x.getToBlow(); }
	}
}

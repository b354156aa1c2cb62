// Stand-in for NeoForge's ExplosionEvent.
package net.neoforged.neoforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class ExplosionEvent extends Event {
	private final Level level;
	private final Explosion explosion;

	public ExplosionEvent(Level level, Explosion explosion) { this.level = level; this.explosion = explosion; }
	public Level getLevel() { return level; }
	public Explosion getExplosion() { return explosion; }

	public static class Detonate extends ExplosionEvent {
		public Detonate(Level level, Explosion explosion, List<Entity> entityList) { super(level, explosion); }
		public List<BlockPos> getAffectedBlocks() { return getExplosion().getToBlow(); }
	}
}

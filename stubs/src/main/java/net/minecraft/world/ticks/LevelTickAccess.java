// Stand-in for Minecraft's LevelTickAccess.
package net.minecraft.world.ticks;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;

public class LevelTickAccess<T> {
	private record Tick<T>(BlockPos pos, T type, long due) {}
	private final LongSupplier time;
	private final List<Tick<T>> ticks = new ArrayList<>();

	public LevelTickAccess(LongSupplier time) { this.time = time; }
	public boolean hasScheduledTick(BlockPos pos, T type) { return ticks.stream().anyMatch(t -> t.pos.equals(pos) && t.type == type); }
	public boolean willTickThisTick(BlockPos pos, T type) { return ticks.stream().anyMatch(t -> t.pos.equals(pos) && t.type == type && t.due <= time.getAsLong()); }
	public void schedule(BlockPos pos, T type, int delay) { if (!hasScheduledTick(pos, type)) ticks.add(new Tick<>(pos, type, time.getAsLong() + delay)); }
	/** Stand-in: runs the ticks that are due. */
	public void runDue(BiConsumer<BlockPos, T> run) {
		List<Tick<T>> due = ticks.stream().filter(t -> t.due <= time.getAsLong()).sorted(Comparator.comparingLong(Tick::due)).toList();
		ticks.removeAll(due);
		due.forEach(t -> run.accept(t.pos, t.type));
	}
}

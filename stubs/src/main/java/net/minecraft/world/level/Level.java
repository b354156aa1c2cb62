// Stand-in for Minecraft's Level.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.*;
public class Level implements LevelAccessor {
	public final boolean isClientSide = this instanceof net.minecraft.client.multiplayer.ClientLevel;
	protected long gameTime;
	Map<BlockPos, BlockState> m = new HashMap<>();
	Map<BlockPos, BlockEntity> e = new HashMap<>();
	LevelTickAccess<Block> t = new LevelTickAccess<>();
	protected LevelTickAccess<Fluid> fluidTicks = new LevelTickAccess<>();
	public class LevelTickAccess<T> {
		record K<T>(BlockPos p, T t, long d) {}
		List<K<T>> l = new ArrayList<>();
		public boolean hasScheduledTick(BlockPos p, T t) { return l.stream().anyMatch(k -> k.p.equals(p) && k.t == t); }
		void schedule(BlockPos p, T t, int d) { if (!hasScheduledTick(p, t)) l.add(new K<>(p, t, gameTime + d)); }
		public void runDue(java.util.function.BiConsumer<BlockPos, T> r) {
			var d = l.stream().filter(k -> k.d <= gameTime).sorted(Comparator.comparingLong(K::d)).toList();
			l.removeAll(d);
			d.forEach(k -> r.accept(k.p, k.t));
		}
	}
	public boolean isClientSide() { return isClientSide; }
	public RegistryAccess registryAccess() { return RegistryAccess.fromRegistryOfRegistries(net.minecraft.core.registries.BuiltInRegistries.REGISTRY); }
	public LevelTickAccess<Block> getBlockTicks() { return t; }
	public void scheduleTick(BlockPos p, Block b, int d) { t.schedule(p, b, d); }
	public void scheduleTick(BlockPos p, Fluid f, int d) { fluidTicks.schedule(p, f, d); }
	public LevelChunk getChunk(int x, int z) { return new LevelChunk(this, new ChunkPos(x, z), e); }
	/**
	 * Any position reads as air with no build-height limit, unlike Minecraft, which gives void air
	 * outside the height range and refuses setBlock there.
	 */
	public BlockState getBlockState(BlockPos p) { return m.getOrDefault(p, Blocks.AIR.defaultBlockState()); }
	public FluidState getFluidState(BlockPos p) { return getBlockState(p).getFluidState(); }
	public BlockEntity getBlockEntity(BlockPos p) { return e.get(p); }
	public void setBlockEntity(BlockEntity b) {
		if (!getBlockState(b.getBlockPos()).hasBlockEntity()) return;
		b.setLevel(this);
		e.put(b.getBlockPos(), b);
	}
	public void removeBlockEntity(BlockPos p) { e.remove(p); }
	public boolean setBlock(BlockPos p, BlockState s, int f, int r) {
		var o = getBlockState(p);
		if (o == s) return false;
		if (s.isAir()) m.remove(p);
		else m.put(p, s);
		boolean v = (f & 64) != 0;
		if (!isClientSide) o.onRemove(this, p, s, v);
		else if (!o.is(s.getBlock())) removeBlockEntity(p);
		if (!getBlockState(p).is(s.getBlock())) return false;
		if (!isClientSide) s.onPlace(this, p, o, v);
		if (getBlockState(p) != s) return true;
		var b = e.get(p);
		if (b != null && b.getType().isValid(s)) b.setBlockState(s);
		else if (s.hasBlockEntity() && (b = ((EntityBlock) s.getBlock()).newBlockEntity(p, s)) != null) setBlockEntity(b);
		if ((f & 1) != 0) updateNeighborsAt(p, o.getBlock());
		if ((f & 16) == 0 && r > 0) for (var d : Direction.values()) {
			var n = p.relative(d);
			var t = getBlockState(n);
			var u = t.updateShape(d.getOpposite(), s, this, n, p);
			if (u != t) if (!u.isAir()) setBlock(n, u, f & ~33, r - 1);
			else if (!isClientSide) destroyBlock(n, true, null, r - 1);
		}
		return true;
	}
	public boolean removeBlock(BlockPos p, boolean m) { return setBlock(p, getFluidState(p).createLegacyBlock(), m ? 67 : 3); }
	/**
	 * Ignores the drop flag and entity, unlike Minecraft's destroyBlock, which also drops items
	 * and plays the break effect.
	 */
	public boolean destroyBlock(BlockPos p, boolean d, net.minecraft.world.entity.Entity e, int r) {
		return !getBlockState(p).isAir() && setBlock(p, getFluidState(p).createLegacyBlock(), 3, r);
	}
	public void updateNeighborsAt(BlockPos p, Block b) { updateNeighborsAtExceptFromFacing(p, b, null); }
	public void updateNeighborsAtExceptFromFacing(BlockPos p, Block b, Direction x) {
		var s = EnumSet.allOf(Direction.class);
		s.remove(x);
		// Neighbors are updated directly in enum order, unlike Minecraft, which orders them west,
		// east, down, up, north, south and queues nested updates.
		if (!net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.NeighborNotifyEvent(this, p, getBlockState(p), s, false)).isCanceled()) for (var d : s) neighborChanged(p.relative(d), b, p);
	}
	public void neighborChanged(BlockPos p, Block b, BlockPos f) { if (!isClientSide) getBlockState(p).handleNeighborChanged(this, p, b, f, false); }
	/**
	 * Does nothing here, where Minecraft sends the change to clients.
	 */
	public void sendBlockUpdated(BlockPos p, BlockState o, BlockState n, int f) {}
	public void addParticle(net.minecraft.core.particles.DustParticleOptions o, double x, double y, double z, double a, double b, double c) {}
	public int getSignal(BlockPos p, Direction d) {
		var s = getBlockState(p);
		int i = s.getSignal(this, p, d);
		if (s.isRedstoneConductor(this, p)) for (var e : Direction.values()) i = Math.max(i, getDirectSignal(p.relative(e), e));
		return i;
	}
	public boolean hasNeighborSignal(BlockPos p) { for (var d : Direction.values()) if (getSignal(p.relative(d), d) > 0) return true; return false; }
}

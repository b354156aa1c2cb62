// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
public class BlockState {
	Block o;
	Map<Property<?>, Comparable<?>> v;
	public BlockState(Block o, Map<Property<?>, Comparable<?>> v) { this.o = o; this.v = v; }
	public Block getBlock() { return o; }
	public boolean is(Block b) { return o == b; }
	public boolean is(net.minecraft.tags.TagKey<Block> t) { return t.contains(net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(o)); }
	public boolean hasProperty(Property<?> p) { return v.containsKey(p); }
	public Collection<Property<?>> getProperties() { return v.keySet(); }
	public <T extends Comparable<T>> T getValue(Property<T> p) { return (T) v.get(p); }
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V x) {
		if (!hasProperty(p) || !p.getPossibleValues().contains(x)) throw new IllegalArgumentException(p.getName());
		var m = new HashMap<>(v);
		m.put(p, x);
		return o.getStateDefinition().state(m);
	}
	public <T extends Comparable<T>> BlockState cycle(Property<T> p) {
		List<T> a = (List<T>) p.getPossibleValues();
		return setValue(p, a.get((a.indexOf(getValue(p)) + 1) % a.size()));
	}
	public boolean isAir() { return o == Blocks.AIR; }
	public boolean canBeReplaced() { return o.properties.r; }
	public boolean hasBlockEntity() { return o instanceof EntityBlock; }
	public net.minecraft.world.level.material.FluidState getFluidState() { return o.getFluidState(this); }
	public boolean isSignalSource() { return o.isSignalSource(this); }
	public int getSignal(BlockGetter l, BlockPos p, Direction d) { return o.getSignal(this, l, p, d); }
	public int getDirectSignal(BlockGetter l, BlockPos p, Direction d) { return o.getDirectSignal(this, l, p, d); }
	public boolean canSurvive(LevelReader l, BlockPos p) { return o.canSurvive(this, l, p); }
	public VoxelShape getCollisionShape(BlockGetter l, BlockPos p) { return o.properties.c ? o.getShape(this, l, p, null) : Shapes.empty(); }
	public boolean isFaceSturdy(BlockGetter l, BlockPos p, Direction d) { return Shapes.coversFace(getCollisionShape(l, p), d); }
	public boolean isRedstoneConductor(BlockGetter l, BlockPos p) {
		// Worked out here from signal-source status and the top and bottom faces, whereas the game
		// asks a per-block predicate whose default tests for a full-cube collision shape.
		return !isSignalSource() && isFaceSturdy(l, p, Direction.UP) && isFaceSturdy(l, p, Direction.DOWN);
	}
	public BlockState updateShape(Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos q) { return o.updateShape(this, d, n, l, p, q); }
	public void onPlace(Level l, BlockPos p, BlockState b, boolean m) { o.onPlace(this, l, p, b, m); }
	public void onRemove(Level l, BlockPos p, BlockState b, boolean m) { o.onRemove(this, l, p, b, m); }
	public void handleNeighborChanged(Level l, BlockPos p, Block b, BlockPos f, boolean m) { o.neighborChanged(this, l, p, b, f, m); }
	public void tick(net.minecraft.server.level.ServerLevel l, BlockPos p, net.minecraft.util.RandomSource r) { o.tick(this, l, p, r); }
	public net.minecraft.world.InteractionResult useWithoutItem(Level l, net.minecraft.world.entity.player.Player pl, BlockHitResult h) {
		return o.useWithoutItem(this, l, h.getBlockPos(), pl, h);
	}
	public void onProjectileHit(Level l, BlockState s, BlockHitResult h, net.minecraft.world.entity.projectile.Projectile pr) {
		o.onProjectileHit(l, s, h, pr);
	}
}

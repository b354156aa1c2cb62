// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
	public Block getBlock() { return owner; }
	public boolean is(Block block) { return owner == block; }
	public boolean is(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.getKey(owner)); }
	public boolean hasProperty(Property<?> p) { return values.containsKey(p); }
	public Collection<Property<?>> getProperties() { return values.keySet(); }
	public <T extends Comparable<T>> T getValue(Property<T> p) {
		if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
		return p.getValueClass().cast(values.get(p));
	}
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
		if (!values.containsKey(p) || !p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner);
		Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
		next.put(p, value);
		return owner.getStateDefinition().state(next);
	}
	public <T extends Comparable<T>> BlockState cycle(Property<T> p) {
		List<T> all = List.copyOf(p.getPossibleValues());
		return setValue(p, all.get((all.indexOf(getValue(p)) + 1) % all.size()));
	}
	public boolean isAir() { return owner.properties.isAir; }
	public boolean canBeReplaced() { return owner.properties.replaceable; }
	public boolean canBeReplaced(BlockPlaceContext c) { return owner.canBeReplaced(this, c); }
	public int getLightEmission() { return owner.properties.lightEmission.applyAsInt(this); }
	public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
	public FluidState getFluidState() { return owner.getFluidState(this); }
	public boolean isSignalSource() { return owner.isSignalSource(this); }
	public int getSignal(BlockGetter l, BlockPos p, Direction d) { return owner.getSignal(this, l, p, d); }
	public int getDirectSignal(BlockGetter l, BlockPos p, Direction d) { return owner.getDirectSignal(this, l, p, d); }
	public boolean canSurvive(LevelReader l, BlockPos p) { return owner.canSurvive(this, l, p); }
	public VoxelShape getShape(BlockGetter l, BlockPos p) { return owner.getShape(this, l, p, CollisionContext.empty()); }
	public VoxelShape getCollisionShape(BlockGetter l, BlockPos p) { return owner.getCollisionShape(this, l, p, CollisionContext.empty()); }
	public boolean isFaceSturdy(BlockGetter l, BlockPos p, Direction d) { return Shapes.coversFace(getCollisionShape(l, p), d); }
	/** Stand-in rule: a full collision block that is not a signal source. */
	public boolean isRedstoneConductor(BlockGetter l, BlockPos p) { return !isSignalSource() && isFaceSturdy(l, p, Direction.UP) && isFaceSturdy(l, p, Direction.DOWN); }
	public boolean canConnectRedstone(BlockGetter l, BlockPos p, Direction d) { return owner.canConnectRedstone(this, l, p, d); }
	public BlockState updateShape(Direction d, BlockState neighbor, LevelAccessor l, BlockPos p, BlockPos neighborPos) { return owner.updateShape(this, d, neighbor, l, p, neighborPos); }
	public void onPlace(Level l, BlockPos p, BlockState old, boolean moved) { owner.onPlace(this, l, p, old, moved); }
	public void onRemove(Level l, BlockPos p, BlockState next, boolean moved) { owner.onRemove(this, l, p, next, moved); }
	public void handleNeighborChanged(Level l, BlockPos p, Block b, BlockPos from, boolean moved) { owner.neighborChanged(this, l, p, b, from, moved); }
	public void tick(ServerLevel l, BlockPos p, RandomSource r) { owner.tick(this, l, p, r); }
	public InteractionResult useWithoutItem(Level l, Player pl, BlockHitResult hit) { return owner.useWithoutItem(this, l, hit.getBlockPos(), pl, hit); }
	public ItemInteractionResult useItemOn(ItemStack s, Level l, Player pl, InteractionHand h, BlockHitResult hit) { return owner.useItemOn(s, this, l, hit.getBlockPos(), pl, h, hit); }
	public void onProjectileHit(Level l, BlockState s, BlockHitResult hit, Projectile pr) { owner.onProjectileHit(l, s, hit, pr); }
	public boolean onDestroyedByPlayer(Level l, BlockPos p, Player pl, boolean willHarvest, FluidState f) { return owner.onDestroyedByPlayer(this, l, p, pl, willHarvest, f); }
	@Override public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}

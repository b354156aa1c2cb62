// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
	protected final Properties properties;

	public BlockBehaviour(Properties properties) { this.properties = properties; }
	public Properties properties() { return properties; }
	protected abstract MapCodec<? extends Block> codec();
	public static <B extends Block> RecordCodecBuilder<B, Properties> propertiesCodec() { return Properties.CODEC.fieldOf("properties").forGetter(BlockBehaviour::properties); }
	public abstract Item asItem();
	protected void onPlace(BlockState s, Level l, BlockPos p, BlockState old, boolean moved) {}
	protected void onRemove(BlockState s, Level l, BlockPos p, BlockState next, boolean moved) { if (s.hasBlockEntity() && !s.is(next.getBlock())) l.removeBlockEntity(p); }
	protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos from, boolean moved) {}
	protected BlockState updateShape(BlockState s, Direction d, BlockState neighbor, LevelAccessor l, BlockPos p, BlockPos neighborPos) { return s; }
	protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {}
	protected boolean isSignalSource(BlockState s) { return false; }
	protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return 0; }
	protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return 0; }
	protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return true; }
	protected FluidState getFluidState(BlockState s) { return Fluids.EMPTY.defaultFluidState(); }
	protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.block(); }
	protected VoxelShape getCollisionShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return properties.hasCollision ? s.getShape(l, p) : Shapes.empty(); }
	protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, Player pl, BlockHitResult hit) { return InteractionResult.PASS; }
	protected ItemInteractionResult useItemOn(ItemStack st, BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult hit) { return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; }
	protected void onProjectileHit(Level l, BlockState s, BlockHitResult hit, Projectile pr) {}
	protected boolean canBeReplaced(BlockState s, BlockPlaceContext c) { return properties.replaceable && (c.getItemInHand().isEmpty() || !c.getItemInHand().is(asItem())); }

	public static class Properties implements Cloneable {
		public static final Codec<Properties> CODEC = Codec.unit(Properties::of);
		boolean hasCollision = true, replaceable, isAir;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		Supplier<? extends Block> drops;

		public static Properties of() { return new Properties(); }
		public static Properties ofFullCopy(BlockBehaviour b) { try { return (Properties) b.properties.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); } }
		public Properties noCollission() { hasCollision = false; return this; }
		public Properties noOcclusion() { return this; }
		public Properties strength(float destroyTime, float resistance) { return this; }
		public Properties strength(float strength) { return this; }
		public Properties instabreak() { return this; }
		public Properties sound(SoundType type) { return this; }
		public Properties pushReaction(PushReaction reaction) { return this; }
		public Properties lightLevel(ToIntFunction<BlockState> emission) { lightEmission = emission; return this; }
		public Properties lootFrom(Supplier<? extends Block> block) { drops = block; return this; }
		public Properties replaceable() { replaceable = true; return this; }
		public Properties air() { isAir = true; return this; }
	}
}

// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;
import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
public abstract class BlockBehaviour {
	protected final Properties properties;
	public BlockBehaviour(Properties p) { properties = p; }
	/**
	 * Falls back to a plain Block codec here, whereas in the game codec is abstract and each block
	 * supplies its own.
	 */
	protected MapCodec<? extends Block> codec() { return Block.simpleCodec(Block::new); }
	public static <B extends Block> com.mojang.serialization.codecs.RecordCodecBuilder<B, Properties> propertiesCodec() {
		return Codec.unit(Properties::of).fieldOf("properties").forGetter(b -> b.properties);
	}
	protected void onPlace(BlockState s, Level l, BlockPos p, BlockState o, boolean m) {}
	protected void onRemove(BlockState s, Level l, BlockPos p, BlockState n, boolean m) {
		if (s.hasBlockEntity() && !s.is(n.getBlock())) l.removeBlockEntity(p);
	}
	protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, BlockPos f, boolean m) {}
	protected BlockState updateShape(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos q) { return s; }
	protected void tick(BlockState s, net.minecraft.server.level.ServerLevel l, BlockPos p, net.minecraft.util.RandomSource r) {}
	protected boolean isSignalSource(BlockState s) { return false; }
	protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return 0; }
	protected int getDirectSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return 0; }
	protected boolean canSurvive(BlockState s, LevelReader l, BlockPos p) { return true; }
	protected FluidState getFluidState(BlockState s) { return Fluids.EMPTY.defaultFluidState(); }
	protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.block(); }
	protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, net.minecraft.world.entity.player.Player pl, BlockHitResult h) {
		return InteractionResult.PASS;
	}
	protected void onProjectileHit(Level l, BlockState s, BlockHitResult h, net.minecraft.world.entity.projectile.Projectile pr) {}
	public static class Properties {
		boolean c = true, r;
		public static Properties of() { return new Properties(); }
		public static Properties ofFullCopy(BlockBehaviour b) { var p = of(); p.c = b.properties.c; p.r = b.properties.r; return p; }
		public Properties noCollission() { c = false; return this; }
		public Properties replaceable() { r = true; return this; }
		/**
		 * This and the setters below store nothing, so strength, sound, push reaction, light level
		 * and loot source are lost here, unlike the game.
		 */
		public Properties strength(float s) { return this; }
		public Properties instabreak() { return this; }
		public Properties sound(SoundType s) { return this; }
		public Properties pushReaction(PushReaction p) { return this; }
		public Properties lightLevel(ToIntFunction<BlockState> f) { return this; }
		public Properties lootFrom(Supplier<? extends Block> b) { return this; }
	}
}

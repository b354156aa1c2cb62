// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
	public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
	public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_INVISIBLE = 4, UPDATE_KNOWN_SHAPE = 16, UPDATE_SUPPRESS_DROPS = 32,
			UPDATE_MOVE_BY_PISTON = 64, UPDATE_ALL = 3, UPDATE_ALL_IMMEDIATE = 11;
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(builder);
		stateDefinition = builder.create(BlockState::new);
		registerDefaultState(stateDefinition.any());
	}
	@Override protected MapCodec<? extends Block> codec() { return CODEC; }
	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return RecordCodecBuilder.mapCodec(i -> i.group(propertiesCodec()).apply(i, factory)); }
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
	public static boolean canSupportCenter(LevelReader l, BlockPos p, Direction d) { return l.getBlockState(p).isFaceSturdy(l, p, d); }
	public static boolean canSupportRigidBlock(BlockGetter l, BlockPos p) { return l.getBlockState(p).isFaceSturdy(l, p, Direction.UP); }
	public static void updateOrDestroy(BlockState old, BlockState next, LevelAccessor l, BlockPos p, int flags, int recursionLeft) {
		if (next != old && !next.isAir()) l.setBlock(p, next, flags & ~UPDATE_SUPPRESS_DROPS, recursionLeft);
		else if (next != old && !l.isClientSide()) l.destroyBlock(p, (flags & UPDATE_SUPPRESS_DROPS) == 0, null, recursionLeft);
	}
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
	protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
	public final BlockState defaultBlockState() { return defaultBlockState; }
	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
	public void setPlacedBy(Level l, BlockPos p, BlockState s, Player placer, ItemStack stack) {}
	public BlockState playerWillDestroy(Level l, BlockPos p, BlockState s, Player player) { return s; }
	public void playerDestroy(Level l, Player player, BlockPos p, BlockState s, BlockEntity be, ItemStack tool) {}
	public void animateTick(BlockState s, Level l, BlockPos p, RandomSource r) {}
	@Override public Item asItem() { return Item.byBlock(this); }
	public boolean canConnectRedstone(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.isSignalSource() && d != null; }
	public boolean onDestroyedByPlayer(BlockState s, Level l, BlockPos p, Player player, boolean willHarvest, FluidState fluid) { return l.setBlock(p, fluid.createLegacyBlock(), UPDATE_ALL); }
	@Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}

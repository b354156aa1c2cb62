// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;
public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_CLIENTS = 2, UPDATE_ALL = 3;
	protected final StateDefinition<Block, BlockState> stateDefinition;
	BlockState ds;
	public Block(Properties p) {
		super(p);
		var b = new StateDefinition.Builder<Block, BlockState>(this);
		createBlockStateDefinition(b);
		ds = (stateDefinition = b.create(BlockState::new)).any();
	}
	public static <B extends Block> MapCodec<B> simpleCodec(java.util.function.Function<Properties, B> f) {
		return com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(i -> i.group(propertiesCodec()).apply(i, f));
	}
	public static VoxelShape box(double a, double b, double c, double d, double e, double f) {
		return Shapes.box(a / 16, b / 16, c / 16, d / 16, e / 16, f / 16);
	}
	void upd(Level l, BlockPos p) { for (var d : Direction.values()) l.updateNeighborsAt(p.relative(d), this); }
	static boolean on(LevelReader l, BlockPos p, Direction d) { return l.getBlockState(p = p.relative(d)).isFaceSturdy(l, p, d.getOpposite()); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {}
	public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
	protected final void registerDefaultState(BlockState s) { ds = s; }
	public final BlockState defaultBlockState() { return ds; }
	public BlockState getStateForPlacement(net.minecraft.world.item.context.BlockPlaceContext c) { return ds; }
	public void setPlacedBy(Level l, BlockPos p, BlockState s, Player pl, ItemStack t) {}
	public void animateTick(BlockState s, Level l, BlockPos p, net.minecraft.util.RandomSource r) {}
	public Item asItem() { return Item.byBlock(this); }
	public boolean canConnectRedstone(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.isSignalSource() && d != null; }
	/**
	 * Skips playerWillDestroy and always uses flags 3, unlike NeoForge's default, which calls it
	 * first and uses 11 on the client.
	 */
	public boolean onDestroyedByPlayer(BlockState s, Level l, BlockPos p, Player pl, boolean w, net.minecraft.world.level.material.FluidState f) {
		return l.setBlock(p, f.createLegacyBlock(), UPDATE_ALL);
	}
}

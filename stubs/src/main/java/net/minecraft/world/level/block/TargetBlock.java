// Stand-in for Minecraft's TargetBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class TargetBlock extends Block {
	public static final MapCodec<TargetBlock> CODEC = simpleCodec(TargetBlock::new);
	private static final IntegerProperty OUTPUT_POWER = BlockStateProperties.POWER;

	public TargetBlock(Properties properties) { super(properties); }
	@Override public MapCodec<TargetBlock> codec() { return CODEC; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(OUTPUT_POWER); }
	@Override protected void onProjectileHit(Level l, BlockState s, BlockHitResult hit, Projectile pr) {
		Vec3 v = hit.getLocation();
		double[] off = {Math.abs(v.x - Math.floor(v.x) - 0.5), Math.abs(v.y - Math.floor(v.y) - 0.5), Math.abs(v.z - Math.floor(v.z) - 0.5)};
		off[hit.getDirection().getAxis().ordinal()] = 0;
		int power = Math.max(1, (int) Math.ceil(15 * Math.max(0, 1 - 2 * Math.max(off[0], Math.max(off[1], off[2])))));
		if (l.getBlockTicks().hasScheduledTick(hit.getBlockPos(), this)) return;
		l.setBlock(hit.getBlockPos(), s.setValue(OUTPUT_POWER, power), UPDATE_ALL);
		l.scheduleTick(hit.getBlockPos(), this, 8);
	}
	@Override protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) { l.setBlock(p, s.setValue(OUTPUT_POWER, 0), UPDATE_ALL); }
	@Override protected boolean isSignalSource(BlockState s) { return true; }
	@Override protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(OUTPUT_POWER); }
}

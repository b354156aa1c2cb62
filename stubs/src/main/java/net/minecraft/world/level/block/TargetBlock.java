// Stand-in for Minecraft's TargetBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
public class TargetBlock extends Block {
	public TargetBlock(Properties p) { super(p); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(BlockStateProperties.POWER); }
	protected void onProjectileHit(Level l, BlockState s, BlockHitResult h, net.minecraft.world.entity.projectile.Projectile pr) {
		var p = h.getBlockPos();
		if (l.getBlockTicks().hasScheduledTick(p, this)) return;
		var v = h.getLocation();
		double[] c = {v.x, v.y, v.z};
		double m = 0;
		for (int i = 0; i < 3; i++) if (i != h.getDirection().getAxis().ordinal()) m = Math.max(m, Math.abs(c[i] - Math.floor(c[i]) - .5));
		l.setBlock(p, s.setValue(BlockStateProperties.POWER, Math.max(1, (int) Math.ceil(15 * (1 - 2 * m)))), UPDATE_ALL);
		// Always eight ticks here, while in the game a hit by an arrow keeps the target powered
		// for twenty ticks and other projectiles for eight.
		l.scheduleTick(p, this, 8);
	}
	protected void tick(BlockState s, net.minecraft.server.level.ServerLevel l, BlockPos p, net.minecraft.util.RandomSource r) {
		l.setBlock(p, s.setValue(BlockStateProperties.POWER, 0), UPDATE_ALL);
	}
	protected boolean isSignalSource(BlockState s) { return true; }
	protected int getSignal(BlockState s, BlockGetter l, BlockPos p, Direction d) { return s.getValue(BlockStateProperties.POWER); }
}

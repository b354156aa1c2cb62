// Stand-in for Minecraft's ButtonBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.state.*;
public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
	int t;
	public ButtonBlock(net.minecraft.world.level.block.state.properties.BlockSetType b, int t, Properties p) { super(p); this.t = t; }
	protected InteractionResult useWithoutItem(BlockState s, net.minecraft.world.level.Level l, BlockPos p, net.minecraft.world.entity.player.Player pl, net.minecraft.world.phys.BlockHitResult h) {
		if (s.getValue(POWERED)) return InteractionResult.CONSUME;
		power(s, l, p, true);
		l.scheduleTick(p, this, t);
		// Plays no sound and fires no game event, unlike Minecraft's button press.
		return InteractionResult.sidedSuccess(l.isClientSide);
	}
	protected void tick(BlockState s, net.minecraft.server.level.ServerLevel l, BlockPos p, net.minecraft.util.RandomSource r) {
		if (s.getValue(POWERED)) power(s, l, p, false);
	}
}

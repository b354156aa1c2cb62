// Stand-in for Minecraft's ButtonBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
	public static final MapCodec<ButtonBlock> CODEC = simpleCodec(p -> new ButtonBlock(BlockSetType.STONE, 20, p));
	protected final BlockSetType type;
	private final int ticksToStayPressed;

	public ButtonBlock(BlockSetType type, int ticksToStayPressed, Properties properties) {
		super(properties);
		this.type = type;
		this.ticksToStayPressed = ticksToStayPressed;
		registerDefaultState(defaultBlockState().setValue(POWERED, false));
	}
	@Override public MapCodec<ButtonBlock> codec() { return CODEC; }
	@Override protected InteractionResult useWithoutItem(BlockState s, Level l, BlockPos p, Player pl, BlockHitResult hit) {
		if (s.getValue(POWERED)) return InteractionResult.CONSUME;
		press(s, l, p, pl);
		return InteractionResult.sidedSuccess(l.isClientSide);
	}
	public void press(BlockState s, Level l, BlockPos p, Player player) {
		l.setBlock(p, s = s.setValue(POWERED, true), UPDATE_ALL);
		updateNeighbours(s, l, p);
		l.scheduleTick(p, this, ticksToStayPressed);
	}
	@Override protected void tick(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
		if (!s.getValue(POWERED)) return;
		l.setBlock(p, s = s.setValue(POWERED, false), UPDATE_ALL);
		updateNeighbours(s, l, p);
	}
}

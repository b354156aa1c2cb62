// Stand-in for Minecraft's StandingAndWallBlockItem.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class StandingAndWallBlockItem extends BlockItem {
	protected final Block wallBlock;
	private final Direction attachmentDirection;

	public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
		super(block, properties);
		this.wallBlock = wallBlock;
		this.attachmentDirection = attachmentDirection;
		BY_BLOCK.putIfAbsent(wallBlock, this);
	}
	@Override protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState wall = wallBlock.getStateForPlacement(context);
		for (Direction d : context.getNearestLookingDirections()) {
			BlockState state = d == attachmentDirection ? getBlock().getStateForPlacement(context) : wall;
			if (d != attachmentDirection.getOpposite() && state != null && canPlace(context, state)) return state;
		}
		return null;
	}
}

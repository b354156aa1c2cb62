package com.drarezo.chromaticredstone.world;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.block.HydrophobicDustBlock;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.registry.ModBlocks;
import com.drarezo.chromaticredstone.registry.ModItems;
import com.drarezo.chromaticredstone.signal.ChannelMask;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Places redstone where the normal item use cannot: dust on walls and undersides, torches under
 * blocks, repeaters and comparators on walls and undersides. Floors are left to the items.
 */
public final class DustInteractionHandler {
    private DustInteractionHandler() {
    }

    public static void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Direction face = event.getHitVec().getDirection();
        Level level = event.getLevel();
        ItemStack stack = event.getItemStack();
        if (face == Direction.UP || stack.isEmpty()
                || !(face == Direction.DOWN ? ChromaticConfig.CEILING_REDSTONE : ChromaticConfig.VERTICAL_REDSTONE).get()
                // A filterable component takes the dust as a filter change instead.
                || ChromaticConfig.COMPONENT_FILTERS.get() && FilterManager.isFilterable(level.getBlockState(event.getPos())))
            return;
        Player player = event.getEntity();
        BlockPos target = event.getPos().relative(face);
        BlockState state = placement(level, target, face, stack, new BlockPlaceContext(player, event.getHand(), stack, event.getHitVec()));
        if (state == null) return;
        if (!level.isClientSide()) {
            level.setBlock(target, state, Block.UPDATE_ALL);
            state.getBlock().setPlacedBy(level, target, state, player, stack);
            if (!player.isCreative()) stack.shrink(1);
        }
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    private static BlockState placement(Level level, BlockPos target, Direction face, ItemStack stack, BlockPlaceContext context) {
        if (stack.is(Items.REDSTONE))
            return ModBlocks.mountedDustFor(ChannelMask.RED, false).stateFor(level, target, face.getOpposite());
        if (stack.getItem() instanceof BlockItem item && item.getBlock() instanceof ChromaticDustBlock dust)
            return ModBlocks.mountedDustFor(dust.mask(), dust instanceof HydrophobicDustBlock).stateFor(level, target, face.getOpposite());
        Block block = face == Direction.DOWN ? ModBlocks.ceilingTorchFor(stack) : null;
        if (block == null && (stack.is(Items.REPEATER) || stack.is(ModItems.SEALED_REPEATER.get())))
            block = ModBlocks.VERTICAL_REPEATER.get();
        if (block == null && (stack.is(Items.COMPARATOR) || stack.is(ModItems.SEALED_COMPARATOR.get())))
            block = ModBlocks.VERTICAL_COMPARATOR.get();
        if (block == null || !context.canPlace()) return null;
        BlockState state = block.getStateForPlacement(context);
        return state != null && state.canSurvive(level, target) ? state : null;
    }
}

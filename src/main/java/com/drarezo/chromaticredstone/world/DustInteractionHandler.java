/*
 * Right-click placement of this mod's items on faces where vanilla places nothing: dust mounted on
 * walls, ceilings or beneath existing dust, ceiling torches, and vertical repeaters and
 * comparators. After the gating checks it picks a state and places it on the server. It then posts
 * an EntityPlaceEvent, restores the old state if a listener cancels, and otherwise takes one item
 * unless the player is in creative mode. Vanilla handling of the click is cancelled whenever a
 * state was chosen.
 */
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
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class DustInteractionHandler {
    public static void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Direction face = event.getHitVec().getDirection();
        Level level = event.getLevel();
        ItemStack stack = event.getItemStack();
        // A click on a floor only adds the floor face to a dust above it.
        if (stack.isEmpty() || !event.getEntity().getAbilities().mayBuild || (face == Direction.UP
                ? !(level.getBlockState(event.getPos().above()).getBlock() instanceof ChromaticDustBlock)
                : !(face == Direction.DOWN ? ChromaticConfig.CEILING_REDSTONE : ChromaticConfig.VERTICAL_REDSTONE).get())
                // A filterable component takes the dust as a filter.
                || ChromaticConfig.COMPONENT_FILTERS.get()
                && FilterManager.isFilterable(level.getBlockState(event.getPos()))) return;
        Player player = event.getEntity();
        // The new block goes into the space in front of the clicked face.
        BlockPos target = event.getPos().relative(face);
        BlockPlaceContext context = new BlockPlaceContext(player, event.getHand(), stack, event.getHitVec());
        // Non-null only for vanilla redstone or a chromatic dust item.
        ChannelMask mask = FilterInteractionHandler.dustMask(stack);
        // Torches are only considered for ceiling placement, and ceilingTorchFor may still return
        // null.
        Block block = face == Direction.DOWN ? ModBlocks.ceilingTorchFor(stack) : null;
        // Repeater and comparator items, sealed or not, map to the vertical variants.
        if (block == null) block = stack.is(Items.REPEATER) || stack.is(ModItems.SEALED_REPEATER.get())
                ? ModBlocks.VERTICAL_REPEATER.get() : stack.is(Items.COMPARATOR)
                || stack.is(ModItems.SEALED_COMPARATOR.get()) ? ModBlocks.VERTICAL_COMPARATOR.get() : null;
        // Dust gets the mounted variant for its mask and hydrophobic kind, attached toward
        // face.getOpposite(), the clicked block. Other blocks also need the context to allow
        // placement.
        BlockState state = mask != null ? ModBlocks.mountedDustFor(mask, stack.getItem() instanceof BlockItem item
                && item.getBlock() instanceof HydrophobicDustBlock).stateFor(level, target, face.getOpposite())
                : block != null && context.canPlace() ? block.getStateForPlacement(context) : null;
        // Only non-dust states are checked with canSurvive here.
        if (state == null || mask == null && !state.canSurvive(level, target)) return;
        boolean placed = true;
        // The client keeps placed true and only cancels; the server does the placement.
        if (!level.isClientSide()) {
            BlockState old = level.getBlockState(target);
            // The block is set before the event is posted so listeners see it; a cancel puts the
            // old state back.
            level.setBlock(target, state, Block.UPDATE_ALL);
            state.getBlock().setPlacedBy(level, target, state, player, stack);
            placed = !NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, target, state, player)).isCanceled();
            if (!placed) level.setBlock(target, old, Block.UPDATE_ALL);
            else if (!player.isCreative()) stack.shrink(1);
        }
        // Cancelling on both sides stops vanilla from also using the item.
        event.setCanceled(true);
        event.setCancellationResult(placed ? InteractionResult.SUCCESS : InteractionResult.FAIL);
    }
}

package com.drarezo.chromaticredstone.world;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.block.ChromaticLampBlock;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.BlockOwnership;
import com.drarezo.chromaticredstone.filter.ComponentFilter;
import com.drarezo.chromaticredstone.filter.FilterEndpoint;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.filter.FilterSavedData;
import com.drarezo.chromaticredstone.network.FilterNetwork;
import com.drarezo.chromaticredstone.signal.ChannelMask;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** A dust item used on a filterable component toggles its channels on one endpoint of the filter. */
public final class FilterInteractionHandler {
    private FilterInteractionHandler() {
    }

    public static void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!ChromaticConfig.COMPONENT_FILTERS.get()) return;
        ChannelMask mask = dustMask(event.getItemStack());
        BlockPos pos = event.getPos();
        BlockState state = event.getLevel().getBlockState(pos);
        if (mask == null || !FilterManager.isFilterable(state)) return;
        // The client only stops its own dust placement; the server decides.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            finish(event, InteractionResult.SUCCESS);
            return;
        }
        Player player = event.getEntity();
        UUID id = player.getUUID();
        FilterSavedData data = FilterSavedData.get(level);
        ComponentFilter old = FilterManager.get(level, pos);
        BlockOwnership placer = data.getBlockOwner(pos);
        if (ChromaticConfig.PLACED_BLOCK_FILTER_PROTECTION.get() && placer != null && !placer.owner().equals(id)) {
            refuse(event, player, "message.cre.filter.not_placer");
            return;
        }
        if (ChromaticConfig.FILTER_OWNER_ONLY.get() && old != null && old.owner() != null && !old.owner().equals(id)) {
            refuse(event, player, "message.cre.filter.not_owner");
            return;
        }
        FilterEndpoint endpoint = endpoint(state, event.getHitVec(), pos);
        ComponentFilter base = old != null ? old
                : new ComponentFilter(0, 0, BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), id);
        int current = base.mask(endpoint);
        int bits = mask.bits();
        ComponentFilter next = base.with(endpoint, (current & bits) == bits ? current & ~bits : current | bits, id);
        if (next.isEmpty()) {
            if (data.remove(pos)) FilterNetwork.removed(level, pos);
        } else {
            data.put(pos, next);
            FilterNetwork.changed(level, pos, next);
            FilterParticleHandler.show(level, pos, next);
        }
        Block block = state.getBlock();
        // Neighbours and the blocks around them, so strong power through a conductor follows too.
        level.neighborChanged(pos, block, pos);
        level.updateNeighborsAt(pos, block);
        for (Direction direction : Direction.values()) level.updateNeighborsAt(pos.relative(direction), block);
        ChromaticLampBlock.refreshNow(level, pos);
        finish(event, InteractionResult.SUCCESS);
    }

    /** Vanilla redstone is red; a chromatic dust or sand item gives its block's mask. */
    static ChannelMask dustMask(ItemStack stack) {
        if (stack.is(Items.REDSTONE)) return ChannelMask.RED;
        return stack.getItem() instanceof BlockItem item && item.getBlock() instanceof ChromaticDustBlock dust
                ? dust.mask() : null;
    }

    // A diode's FACING points to its back (input). The top or bottom face picks the nearest edge.
    private static FilterEndpoint endpoint(BlockState state, BlockHitResult hit, BlockPos pos) {
        if (!(state.getBlock() instanceof DiodeBlock) || !state.hasProperty(BlockStateProperties.HORIZONTAL_FACING))
            return FilterManager.isReceiver(state) ? FilterEndpoint.INPUT : FilterEndpoint.OUTPUT;
        Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        Direction face = hit.getDirection();
        if (face.getAxis().isVertical()) {
            Vec3 at = hit.getLocation();
            face = Direction.getNearest(at.x - pos.getX() - 0.5, 0, at.z - pos.getZ() - 0.5);
        }
        if (face == facing) return FilterEndpoint.INPUT;
        if (face == facing.getOpposite()) return FilterEndpoint.OUTPUT;
        // Seen along the signal's flow (toward the front), left is facing's clockwise side.
        return face == facing.getClockWise() ? FilterEndpoint.LEFT : FilterEndpoint.RIGHT;
    }

    private static void refuse(PlayerInteractEvent.RightClickBlock event, Player player, String key) {
        player.displayClientMessage(Component.translatable(key), true);
        finish(event, InteractionResult.FAIL);
    }

    private static void finish(PlayerInteractEvent.RightClickBlock event, InteractionResult result) {
        event.setCanceled(true);
        event.setCancellationResult(result);
    }
}

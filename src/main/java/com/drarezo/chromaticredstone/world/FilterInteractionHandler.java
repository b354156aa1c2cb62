/*
 * Right-clicking a filterable component with dust toggles that dust's channels in one endpoint
 * mask of the component's filter. The client only cancels the click. The server applies the
 * config-based placer and owner protection and chooses the endpoint: receivers use INPUT and other
 * components OUTPUT, while diodes use the side that was hit. It then stores or removes the filter
 * and syncs it through FilterNetwork. Particles are shown and neighbours are updated so signals
 * recompute.
 */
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
import com.drarezo.chromaticredstone.signal.DiodeSignals;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class FilterInteractionHandler {
    public static void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ChannelMask mask = dustMask(event.getItemStack());
        BlockPos pos = event.getPos();
        BlockState state = event.getLevel().getBlockState(pos);
        // Returning leaves the click to DustInteractionHandler or vanilla.
        if (!ChromaticConfig.COMPONENT_FILTERS.get() || mask == null || !FilterManager.isFilterable(state)
                || !event.getEntity().getAbilities().mayBuild) return;
        // Cancelled before the server checks, so a refused click still stops vanilla placement.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // The client only cancels; the server decides.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        Player player = event.getEntity();
        FilterSavedData data = FilterSavedData.get(level);
        ComponentFilter old = FilterManager.get(level, pos);
        BlockOwnership placer = data.getBlockOwner(pos);
        // Placer protection is checked first: a recorded placer other than this player gives
        // "placer". Otherwise, in owner-only mode, a filter owned by someone else gives "owner".
        String refused = ChromaticConfig.PLACED_BLOCK_FILTER_PROTECTION.get() && placer != null
                && !placer.owner().equals(player.getUUID()) ? "placer" : ChromaticConfig.FILTER_OWNER_ONLY.get()
                && old != null && old.owner() != null && !old.owner().equals(player.getUUID()) ? "owner" : null;
        if (refused != null) {
            player.displayClientMessage(Component.translatable("message.cre.filter.not_" + refused), true);
            event.setCancellationResult(InteractionResult.FAIL);
            return;
        }
        FilterEndpoint endpoint = FilterManager.isReceiver(state) ? FilterEndpoint.INPUT : FilterEndpoint.OUTPUT;
        if (DiodeSignals.diode(state)) {
            // A top or bottom hit picks the nearest edge.
            Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
            Direction face = event.getHitVec().getDirection();
            Vec3 at = event.getHitVec().getLocation();
            // A top or bottom hit is projected onto the nearest horizontal edge: a hit at x+0.9,
            // z+0.4 gives offsets 0.4 and -0.1, so EAST.
            if (face.getAxis().isVertical())
                face = Direction.getNearest(at.x - pos.getX() - 0.5, 0, at.z - pos.getZ() - 0.5);
            // The FACING side (back) is INPUT, the front is OUTPUT, clockwise is LEFT and
            // counter-clockwise is RIGHT, matching DiodeSignals.side.
            endpoint = face == facing ? FilterEndpoint.INPUT : face == facing.getOpposite() ? FilterEndpoint.OUTPUT
                    : face == facing.getClockWise() ? FilterEndpoint.LEFT : FilterEndpoint.RIGHT;
        }
        Block block = state.getBlock();
        // A new filter starts with both masks at 0 and is tagged with the block's registry id.
        ComponentFilter base = old != null ? old : new ComponentFilter(0, 0, FilterOwnershipHandler.id(state));
        int current = base.mask(endpoint), bits = mask.bits();
        // The bits are removed only when all are already set; otherwise they are added. With
        // current 1 (red), violet 3 gives 3, violet again gives 0, and red on 3 gives 2.
        ComponentFilter next = base.with(endpoint, (current & bits) == bits ? current ^ bits : current | bits,
                player.getUUID());
        if (next.isEmpty()) {
            // Removal is broadcast only when a filter was actually stored.
            if (data.remove(pos)) FilterNetwork.removed(level, pos);
        } else {
            data.put(pos, next);
            FilterNetwork.changed(level, pos, next);
            FilterParticleHandler.show(level, pos, next);
        }
        // Also the blocks around the neighbours, for strong power through a conductor.
        level.neighborChanged(pos, block, pos);
        level.updateNeighborsAt(pos, block);
        for (Direction side : Direction.values()) level.updateNeighborsAt(pos.relative(side), block);
        // Refreshes any lamp at pos straight away rather than waiting on the updates above.
        ChromaticLampBlock.refreshNow(level, pos);
    }

    /**
     * Vanilla redstone maps to RED and a chromatic dust block item to its own mask; any other item
     * gives null.
     */
    static ChannelMask dustMask(ItemStack stack) {
        return stack.is(Items.REDSTONE) ? ChannelMask.RED : stack.getItem() instanceof BlockItem item
                && item.getBlock() instanceof ChromaticDustBlock dust ? dust.mask() : null;
    }
}

/*
 * Lets a player break one face of a multi-face dust block. leftClickFace records, per player, the
 * dust position and the face they hit. The next break event from that player consumes the record.
 * If the hit face is present and the block has at least two faces, only that face is cleared and
 * the break is cancelled. A break with no matching click falls through to a normal break.
 */
package com.drarezo.chromaticredstone.world;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class CornerDustBreakHandler {
    /**
     * Keyed by player UUID; each click overwrites the previous hit and each break removes it.
     */
    private static final Map<UUID, Hit> HITS = new ConcurrentHashMap<>();

    private record Hit(BlockPos pos, Direction face) {
    }

    public static void leftClickFace(PlayerInteractEvent.LeftClickBlock event) {
        // A click without a face, or on anything but dust, records nothing.
        if (event.getFace() != null
                && event.getLevel().getBlockState(event.getPos()).getBlock() instanceof ChromaticDustBlock)
            HITS.put(event.getEntity().getUUID(), new Hit(event.getPos().immutable(), event.getFace()));
    }

    public static void breakOneFace(BlockEvent.BreakEvent event) {
        // The record is removed before any check, so a hit never outlives the break that follows
        // it.
        Hit hit = HITS.remove(event.getPlayer().getUUID());
        BlockState state = event.getState();
        // A break already cancelled elsewhere, or on a different position or block, is left alone.
        if (event.isCanceled() || hit == null || !hit.pos().equals(event.getPos())
                || !(state.getBlock() instanceof ChromaticDustBlock)) return;
        // The hit side faces away from the support.
        BooleanProperty face = ChromaticDustBlock.face(hit.face().getOpposite());
        // On the last remaining face, or a face already absent, the normal break proceeds.
        if (!state.getValue(face) || ChromaticDustBlock.faceCount(state) < 2) return;
        event.getLevel().setBlock(event.getPos(), state.setValue(face, false), Block.UPDATE_ALL);
        // Cancelling keeps the block, which now lacks that face.
        event.setCanceled(true);
    }
}

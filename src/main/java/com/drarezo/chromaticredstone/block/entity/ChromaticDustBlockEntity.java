/*
 * Stores one power level per signal channel for a chromatic dust block, saves them as an int array
 * and sends them to clients. setPower reports whether a value moved, so callers can skip work when
 * nothing changed. The update tag and packet carry the full saved data, so clients receive the
 * same powers the server holds.
 */
package com.drarezo.chromaticredstone.block.entity;

import com.drarezo.chromaticredstone.registry.ModBlockEntities;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ChromaticDustBlockEntity extends BlockEntity
{
    /**
     * The array is indexed by SignalChannel ordinal, sized for three channels, and starts at 0 for
     * each.
     */
    private final int[] power = new int[3];

    public ChromaticDustBlockEntity(final BlockPos pos, final BlockState state)
    {
        super(ModBlockEntities.CHROMATIC_DUST.get(), pos, state);
    }

    public int power(final SignalChannel channel)
    {
        return power[channel.ordinal()];
    }

    public boolean setPower(final SignalChannel channel, final int value)
    {
        // An equal value does nothing and returns false, which avoids both a save mark and a
        // client packet.
        if (power[channel.ordinal()] == value)
        {
            return false;
        }
        power[channel.ordinal()] = value;
        setChanged();
        // This needs the entity to be in a level; the block update makes the client receive the
        // packet from getUpdatePacket with the new powers.
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        return true;
    }

    @Override
    protected void saveAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.saveAdditional(tag, registries);
        tag.putIntArray("power", power);
    }

    @Override
    protected void loadAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.loadAdditional(tag, registries);
        final int[] saved = tag.getIntArray("power");
        // At most three saved entries are copied. A shorter or missing array, read as empty,
        // leaves the remaining current values untouched.
        System.arraycopy(saved, 0, power, 0, Math.min(3, saved.length));
    }

    @Override
    public CompoundTag getUpdateTag(final HolderLookup.Provider registries)
    {
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket()
    {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}

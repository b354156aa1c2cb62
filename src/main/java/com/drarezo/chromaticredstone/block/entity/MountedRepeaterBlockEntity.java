/*
 * Holds two channel bit masks for a mounted repeater: powered, the channels it is outputting, and
 * pending, the channels that came on since the last tick. The repeater's step logic reads and
 * writes them as a pair, and both are saved to NBT.
 */
package com.drarezo.chromaticredstone.block.entity;

import com.drarezo.chromaticredstone.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/// Channel bits: those output, and those switched on before the tick.
public final class MountedRepeaterBlockEntity extends BlockEntity
{
    private int powered, pending;

    public MountedRepeaterBlockEntity(final BlockPos pos, final BlockState state)
    {
        super(ModBlockEntities.MOUNTED_REPEATER.get(), pos, state);
    }

    public int powered()
    {
        return powered;
    }

    public int pending()
    {
        return pending;
    }

    public void set(final int powered, final int pending)
    {
        // Only a real change marks the entity dirty, so identical writes from neighbor updates
        // cause no save.
        if (powered != this.powered || pending != this.pending)
        {
            this.powered = powered;
            this.pending = pending;
            setChanged();
        }
    }

    @Override
    protected void saveAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.saveAdditional(tag, registries);
        tag.putInt("PoweredChannels", powered);
        tag.putInt("PendingChannels", pending);
    }

    @Override
    protected void loadAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.loadAdditional(tag, registries);
        // Missing keys read as 0, which gives a repeater with no channels on and none pending.
        powered = tag.getInt("PoweredChannels");
        pending = tag.getInt("PendingChannels");
    }
}

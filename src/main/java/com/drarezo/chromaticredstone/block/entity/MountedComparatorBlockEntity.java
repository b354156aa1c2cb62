/*
 * Extends the vanilla comparator block entity to hold one output per SignalChannel. Red lives in
 * the inherited output field, while blue and yellow live in extra fields saved under their own
 * keys. setOutput reports whether a value moved, and the comparator block uses that to decide
 * whether to notify its front.
 */
package com.drarezo.chromaticredstone.block.entity;

import com.drarezo.chromaticredstone.registry.ModBlockEntities;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ComparatorBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/// Outputs per channel; red is the vanilla output, so old saves read as red.
public final class MountedComparatorBlockEntity extends ComparatorBlockEntity
{
    private int blue, yellow;

    public MountedComparatorBlockEntity(final BlockPos pos, final BlockState state)
    {
        super(pos, state);
    }

    // The vanilla constructor fixes the comparator type.
    @Override
    public BlockEntityType<?> getType()
    {
        // Returns the mod's mounted-comparator type in place of the one set by the constructor.
        return ModBlockEntities.MOUNTED_COMPARATOR.get();
    }

    public int output(final SignalChannel channel)
    {
        // Any channel other than red and blue reads yellow.
        return channel == SignalChannel.RED ? getOutputSignal() : channel == SignalChannel.BLUE ? blue : yellow;
    }

    public boolean setOutput(final SignalChannel channel, final int output)
    {
        // An unchanged value returns false without marking the entity dirty.
        if (output(channel) == output)
        {
            return false;
        }
        switch (channel)
        {
            case RED -> setOutputSignal(output);
            case BLUE -> blue = output;
            // Any channel other than red and blue writes yellow.
            default -> yellow = output;
        }
        setChanged();
        return true;
    }

    @Override
    protected void saveAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.saveAdditional(tag, registries);
        tag.putInt("OutputBlue", blue);
        tag.putInt("OutputYellow", yellow);
    }

    @Override
    protected void loadAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.loadAdditional(tag, registries);
        // Saves without these keys read 0 for blue and yellow.
        blue = tag.getInt("OutputBlue");
        yellow = tag.getInt("OutputYellow");
    }
}

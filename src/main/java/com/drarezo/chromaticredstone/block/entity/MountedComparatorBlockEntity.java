package com.drarezo.chromaticredstone.block.entity;

import com.drarezo.chromaticredstone.registry.ModBlockEntities;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ComparatorBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/// A sealed or vertical comparator's output per channel. Red is the vanilla output (getOutputSignal,
/// saved as OutputSignal), so a vanilla comparator's saved data reads as the red channel.
public final class MountedComparatorBlockEntity extends ComparatorBlockEntity
{
    private final int[] outputs = new int[SignalChannel.values().length];

    public MountedComparatorBlockEntity(final BlockPos pos, final BlockState state)
    {
        super(pos, state);
    }

    /**
     * The vanilla constructor fixes the comparator type, so the mod's type is given here.
     */
    @Override
    public BlockEntityType<?> getType()
    {
        return ModBlockEntities.MOUNTED_COMPARATOR.get();
    }

    public int output(final SignalChannel channel)
    {
        return channel == SignalChannel.RED ? getOutputSignal() : outputs[channel.ordinal()];
    }

    public void setOutput(final SignalChannel channel, final int output)
    {
        if (output(channel) == output)
        {
            return;
        }
        if (channel == SignalChannel.RED)
        {
            setOutputSignal(output);
        }
        outputs[channel.ordinal()] = output;
        setChanged();
    }

    @Override
    protected void saveAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.saveAdditional(tag, registries);
        tag.putInt("OutputBlue", outputs[SignalChannel.BLUE.ordinal()]);
        tag.putInt("OutputYellow", outputs[SignalChannel.YELLOW.ordinal()]);
    }

    @Override
    protected void loadAdditional(final CompoundTag tag, final HolderLookup.Provider registries)
    {
        super.loadAdditional(tag, registries);
        outputs[SignalChannel.BLUE.ordinal()] = tag.getInt("OutputBlue");
        outputs[SignalChannel.YELLOW.ordinal()] = tag.getInt("OutputYellow");
    }
}

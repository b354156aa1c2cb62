/*
 * Block that always emits full power 15 on every channel in its ChannelMask, whatever the side,
 * block state or config. Vanilla redstone sees the same power only when red is in the mask.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.SignalChannel;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/// Block that constantly emits full power on the channels of its mask.
public final class ChromaticSignalBlock extends Block implements ChromaticSignalSource
{
    /**
     * channel_mask is stored as its bit value in 1..7, so an empty mask cannot decode, and it is
     * rebuilt through ChannelMask.byBits.
     */
    public static final MapCodec<ChromaticSignalBlock> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                            Codec.intRange(1, 7).fieldOf("channel_mask").forGetter(block -> block.mask.bits()),
                            propertiesCodec())
                    .apply(instance, (bits, properties)
                            -> new ChromaticSignalBlock(ChannelMask.byBits(bits), properties)));

    private final ChannelMask mask;

    public ChromaticSignalBlock(final ChannelMask mask, final BlockBehaviour.Properties properties)
    {
        super(properties);
        this.mask = mask;
    }

    public ChannelMask mask()
    {
        return mask;
    }

    @Override
    protected MapCodec<? extends Block> codec()
    {
        return CODEC;
    }

    @Override
    public int chromaticSignal(
            final Level level,
            final BlockPos pos,
            final Direction direction,
            final SignalChannel channel)
    {
        // Level, position and direction are ignored; for example, a blue-only mask asked for red
        // returns 0.
        return mask.contains(channel) ? 15 : 0;
    }

    @Override
    protected boolean isSignalSource(final BlockState state)
    {
        // True even without red, so vanilla treats the block as a source whose getSignal is 0.
        return true;
    }

    @Override
    protected int getSignal(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final Direction direction)
    {
        // Vanilla redstone sees only the red channel.
        return mask.contains(SignalChannel.RED) ? 15 : 0;
    }

    @Override
    public boolean canConnectRedstone(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            @Nullable final Direction direction)
    {
        // Vanilla wires connect only when the mask includes red.
        return mask.contains(SignalChannel.RED);
    }
}

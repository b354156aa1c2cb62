package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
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
import net.minecraft.world.level.block.TargetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/// Target whose hit power goes out on the channels of its mask.
public final class ChromaticTargetBlock extends TargetBlock implements ChromaticSignalSource
{
    public static final MapCodec<ChromaticTargetBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(1, 7).fieldOf("channel_mask").forGetter(block -> block.mask.bits()),
            propertiesCodec()).apply(instance, (bits, properties) -> new ChromaticTargetBlock(ChannelMask.byBits(bits), properties)));

    private final ChannelMask mask;

    public ChromaticTargetBlock(final ChannelMask mask, final BlockBehaviour.Properties properties)
    {
        super(properties);
        this.mask = mask;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MapCodec<TargetBlock> codec()
    {
        return (MapCodec<TargetBlock>) (MapCodec<?>) CODEC;
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // The vanilla hit sets POWER (the target's output power) and clears it on its tick.
        return enabled() && mask.contains(channel) ? level.getBlockState(pos).getValue(BlockStateProperties.POWER) : 0;
    }

    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return enabled() && mask.contains(SignalChannel.RED) ? super.getSignal(state, level, pos, direction) : 0;
    }

    @Override
    public boolean canConnectRedstone(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return enabled() && mask.contains(SignalChannel.RED);
    }

    private boolean enabled()
    {
        return mask == ChannelMask.RED || ChromaticConfig.CHROMATIC_REDSTONE.get();
    }
}

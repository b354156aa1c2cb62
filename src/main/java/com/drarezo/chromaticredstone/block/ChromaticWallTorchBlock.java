package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.ChromaticSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RedstoneWallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;

/// Redstone torch on the side of the block behind it, emitting on the channels of its mask.
public final class ChromaticWallTorchBlock extends RedstoneWallTorchBlock
        implements ChromaticSignalSource, HydrophobicFluidContainer
{
    public static final MapCodec<ChromaticWallTorchBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(1, 7).fieldOf("channel_mask").forGetter(block -> block.mask.bits()),
            Codec.BOOL.fieldOf("sealed").forGetter(block -> block.sealed),
            propertiesCodec()).apply(instance, (bits, sealed, properties) -> new ChromaticWallTorchBlock(ChannelMask.byBits(bits), sealed, properties)));

    private final ChannelMask mask;
    private final boolean sealed;

    public ChromaticWallTorchBlock(final ChannelMask mask, final BlockBehaviour.Properties properties)
    {
        this(mask, false, properties);
    }

    public ChromaticWallTorchBlock(final ChannelMask mask, final boolean sealed, final BlockBehaviour.Properties properties)
    {
        super(properties);
        this.mask = mask;
        this.sealed = sealed;
        registerDefaultState(HydrophobicWaterlogging.dry(defaultBlockState()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public MapCodec<RedstoneWallTorchBlock> codec()
    {
        return (MapCodec<RedstoneWallTorchBlock>) (MapCodec<?>) CODEC;
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        return sealed && ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        return ChromaticTorchBlock.place(super.getStateForPlacement(context), context, enabled(), sealed);
    }

    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        return ChromaticTorchBlock.held(state,
                direction == state.getValue(FACING).getOpposite() && !canSurvive(state, level, pos), level, pos);
    }

    @Override
    protected FluidState getFluidState(final BlockState state)
    {
        return HydrophobicWaterlogging.fluidState(state);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        super.createBlockStateDefinition(builder);
        builder.add(BlockStateProperties.WATERLOGGED, HydrophobicWaterlogging.WATER_SOURCE);
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // A query along FACING comes from the support, which the torch never powers.
        final BlockState state = level.getBlockState(pos);
        return enabled() && state.getValue(LIT) && mask.contains(channel) && direction != state.getValue(FACING) ? 15 : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        return direction == Direction.DOWN ? chromaticSignal(level, pos, direction, channel) : 0;
    }

    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return mask.contains(SignalChannel.RED) && enabled() ? super.getSignal(state, level, pos, direction) : 0;
    }

    @Override
    protected boolean hasNeighborSignal(final Level level, final BlockPos pos, final BlockState state)
    {
        final Direction facing = state.getValue(FACING);
        return ChromaticSignals.powersAttachedBlock(level, pos.relative(facing.getOpposite()), facing.getOpposite(), facing, mask);
    }

    @Override
    public boolean canConnectRedstone(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return enabled() && mask.contains(SignalChannel.RED);
    }

    @Override
    public void animateTick(final BlockState state, final Level level, final BlockPos pos, final RandomSource random)
    {
        if (state.getValue(LIT))
        {
            final Direction back = state.getValue(FACING).getOpposite();
            ChromaticTorchBlock.spark(level, mask, random,
                    pos.getX() + 0.5 + 0.27 * back.getStepX(), pos.getY() + 0.92, pos.getZ() + 0.5 + 0.27 * back.getStepZ());
        }
    }

    private boolean enabled()
    {
        return ChromaticTorchBlock.enabled(mask, sealed, true);
    }
}

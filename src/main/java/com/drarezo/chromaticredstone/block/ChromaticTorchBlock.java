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
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;

import org.joml.Vector3f;

/// Redstone torch standing on the block below, emitting on the channels of its mask.
public final class ChromaticTorchBlock extends RedstoneTorchBlock
        implements ChromaticSignalSource, HydrophobicFluidContainer
{
    public static final MapCodec<ChromaticTorchBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(1, 7).fieldOf("channel_mask").forGetter(block -> block.mask.bits()),
            Codec.BOOL.fieldOf("sealed").forGetter(block -> block.sealed),
            propertiesCodec()).apply(instance, (bits, sealed, properties) -> new ChromaticTorchBlock(ChannelMask.byBits(bits), sealed, properties)));

    private final ChannelMask mask;
    private final boolean sealed;

    public ChromaticTorchBlock(final ChannelMask mask, final BlockBehaviour.Properties properties)
    {
        this(mask, false, properties);
    }

    public ChromaticTorchBlock(final ChannelMask mask, final boolean sealed, final BlockBehaviour.Properties properties)
    {
        super(properties);
        this.mask = mask;
        this.sealed = sealed;
        registerDefaultState(HydrophobicWaterlogging.dry(defaultBlockState()));
    }

    @Override
    public MapCodec<? extends RedstoneTorchBlock> codec()
    {
        return CODEC;
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        return sealed && ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        return place(defaultBlockState(), context, enabled(mask, sealed, false), sealed);
    }

    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        return held(state, direction == Direction.DOWN && !canSurvive(state, level, pos), level, pos);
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
        // An UP query comes from the support below, which the torch never powers.
        return enabled(mask, sealed, false) && level.getBlockState(pos).getValue(LIT)
                && mask.contains(channel) && direction != Direction.UP ? 15 : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        return direction == Direction.DOWN ? chromaticSignal(level, pos, direction, channel) : 0;
    }

    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return mask.contains(SignalChannel.RED) && enabled(mask, sealed, false) ? super.getSignal(state, level, pos, direction) : 0;
    }

    @Override
    protected boolean hasNeighborSignal(final Level level, final BlockPos pos, final BlockState state)
    {
        return ChromaticSignals.powersAttachedBlock(level, pos.below(), Direction.DOWN, Direction.UP, mask);
    }

    @Override
    public boolean canConnectRedstone(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return enabled(mask, sealed, false) && mask.contains(SignalChannel.RED);
    }

    @Override
    public void animateTick(final BlockState state, final Level level, final BlockPos pos, final RandomSource random)
    {
        if (state.getValue(LIT))
        {
            spark(level, mask, random, pos.getX() + 0.5, pos.getY() + 0.7, pos.getZ() + 0.5);
        }
    }

    /** Config checks at placement and signal time; wall torches also need VERTICAL_REDSTONE. */
    static boolean enabled(final ChannelMask mask, final boolean sealed, final boolean wall)
    {
        return (!wall || ChromaticConfig.VERTICAL_REDSTONE.get())
                && (!sealed || ChromaticConfig.WATERPROOF_REDSTONE.get())
                && (mask == ChannelMask.RED || ChromaticConfig.CHROMATIC_REDSTONE.get());
    }

    /** A sealed block keeps the fluid at the clicked position; an unsealed one refuses water. */
    static BlockState place(final BlockState state, final BlockPlaceContext context, final boolean enabled, final boolean sealed)
    {
        if (state == null || !enabled)
        {
            return null;
        }
        final FluidState fluid = context.getLevel().getFluidState(context.getClickedPos());
        if (!sealed && fluid.is(FluidTags.WATER))
        {
            return null;
        }
        return sealed
                ? HydrophobicWaterlogging.withFluid(context.getLevel(), context.getClickedPos(), state, fluid)
                : HydrophobicWaterlogging.dry(state);
    }

    /** Keeps held water ticking; a block that drops leaves its fluid instead of air. */
    static BlockState held(final BlockState state, final boolean drops, final LevelAccessor level, final BlockPos pos)
    {
        final FluidState fluid = HydrophobicWaterlogging.fluidState(level, pos, state);
        if (!fluid.isEmpty())
        {
            level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
        }
        if (!drops)
        {
            return state;
        }
        return fluid.isEmpty() ? Blocks.AIR.defaultBlockState() : fluid.createLegacyBlock();
    }

    static void spark(final Level level, final ChannelMask mask, final RandomSource random, final double x, final double y, final double z)
    {
        final int color = mask.torchColor();
        level.addParticle(
                new DustParticleOptions(new Vector3f(
                        ((color >> 16) & 0xFF) / 255.0F, ((color >> 8) & 0xFF) / 255.0F, (color & 0xFF) / 255.0F), 0.8F),
                x + (random.nextDouble() - 0.5) * 0.2,
                y + (random.nextDouble() - 0.5) * 0.2,
                z + (random.nextDouble() - 0.5) * 0.2,
                0.0, 0.0, 0.0);
    }
}

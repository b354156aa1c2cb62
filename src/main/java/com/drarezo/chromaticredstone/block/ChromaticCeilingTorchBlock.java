/*
 * Redstone torch that hangs from the block above and emits full power on each channel of its
 * ChannelMask. Vanilla redstone sees it only through getSignal and getDirectSignal, and only when
 * red is in the mask. Every other channel is reported through chromaticSignal and
 * chromaticDirectSignal. The inherited torch ticking flips LIT from hasNeighborSignal, which
 * checks the ceiling support against the whole mask. A sealed torch can hold water through
 * HydrophobicWaterlogging, and config flags gate both placement and every emitted signal through
 * enabled().
 */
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
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/// Redstone torch hanging from the block above, emitting on the channels of its mask.
public final class ChromaticCeilingTorchBlock extends RedstoneTorchBlock
        implements ChromaticSignalSource, HydrophobicFluidContainer
{
    /**
     * channel_mask is stored as its bit value and limited to 1..7, so a zero mask fails to decode;
     * sealed is saved as a plain boolean.
     */
    public static final MapCodec<ChromaticCeilingTorchBlock> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                            Codec.intRange(1, 7).fieldOf("channel_mask").forGetter(block -> block.mask.bits()),
                            Codec.BOOL.fieldOf("sealed").forGetter(block -> block.sealed),
                            propertiesCodec())
                    .apply(instance, (bits, sealed, properties)
                            -> new ChromaticCeilingTorchBlock(ChannelMask.byBits(bits), sealed, properties)));

    /**
     * A 4×4 pixel column running from the top of the block down to its middle, hanging from the
     * ceiling.
     */
    private static final VoxelShape SHAPE = Block.box(6, 6, 6, 10, 16, 10);

    private final ChannelMask mask;
    private final boolean sealed;

    public ChromaticCeilingTorchBlock(
            final ChannelMask mask,
            final boolean sealed,
            final BlockBehaviour.Properties properties)
    {
        super(properties);
        this.mask = mask;
        this.sealed = sealed;
        // Both water properties start false, so a new state is dry until placement or a fluid
        // changes it.
        registerDefaultState(defaultBlockState()
                .setValue(BlockStateProperties.WATERLOGGED, false)
                .setValue(HydrophobicWaterlogging.WATER_SOURCE, false));
    }

    public ChannelMask mask()
    {
        return mask;
    }

    public boolean sealed()
    {
        return sealed;
    }

    @Override
    public MapCodec<? extends RedstoneTorchBlock> codec()
    {
        return CODEC;
    }

    @Override
    public boolean hydrophobicWaterEnabled()
    {
        // Only a sealed torch holds water, and only while waterproof redstone is on in the config.
        return sealed && ChromaticConfig.WATERPROOF_REDSTONE.get();
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        // Returning null cancels placement; these three checks match enabled(), so a torch that
        // would be silent cannot be placed.
        if (!ChromaticConfig.CEILING_REDSTONE.get())
        {
            return null;
        }
        if (sealed && !ChromaticConfig.WATERPROOF_REDSTONE.get())
        {
            return null;
        }
        if (mask != ChannelMask.RED && !ChromaticConfig.CHROMATIC_REDSTONE.get())
        {
            return null;
        }

        // An unsealed torch refuses water at the clicked position, while a sealed one takes that
        // fluid into its state.
        final FluidState fluid = context.getLevel().getFluidState(context.getClickedPos());
        if (!sealed && fluid.is(FluidTags.WATER))
        {
            return null;
        }
        BlockState state = defaultBlockState();
        state = sealed
                ? HydrophobicWaterlogging.withFluid(
                        context.getLevel(), context.getClickedPos(), state, fluid)
                : HydrophobicWaterlogging.dry(state);
        // The support check runs last, on the state that includes any fluid.
        return state.canSurvive(context.getLevel(), context.getClickedPos()) ? state : null;
    }

    @Override
    protected boolean canSurvive(final BlockState state, final LevelReader level, final BlockPos pos)
    {
        // The block above must present a sturdy downward face.
        final BlockPos support = pos.above();
        return level.getBlockState(support).isFaceSturdy(level, support, Direction.DOWN);
    }

    @Override
    protected BlockState updateShape(
            final BlockState state,
            final Direction direction,
            final BlockState neighborState,
            final LevelAccessor level,
            final BlockPos pos,
            final BlockPos neighborPos)
    {
        // Any held fluid gets a scheduled tick so it keeps flowing like a normal fluid next to
        // this block.
        final FluidState fluid = HydrophobicWaterlogging.fluidState(level, pos, state);
        if (!fluid.isEmpty())
        {
            level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
        }
        if (direction == Direction.UP && !canSurvive(state, level, pos))
        {
            // When the support above changes and no longer holds, the torch becomes its held
            // fluid's block, or air if it holds none, so water it contained is not lost.
            return fluid.isEmpty() ? Blocks.AIR.defaultBlockState() : fluid.createLegacyBlock();
        }
        return state;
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
    protected VoxelShape getShape(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context)
    {
        return SHAPE;
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // LIT is read from the live world state at pos, not from a passed state.
        if (!enabled() || !level.getBlockState(pos).getValue(LIT))
        {
            return 0;
        }
        // Full power 15 on any channel in the mask for every direction except DOWN. For example, a
        // red and blue mask asked for yellow returns 0, and asked for blue from NORTH returns 15.
        return mask.contains(channel) && direction != Direction.DOWN ? 15 : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // Strong power is given only for UP, the vanilla floor torch rule with UP and DOWN
        // swapped.
        return direction == Direction.UP ? chromaticSignal(level, pos, direction, channel) : 0;
    }

    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        // Vanilla redstone sees this torch only when its mask includes red, using the same
        // direction rule as chromaticSignal.
        return enabled()
                && mask.contains(SignalChannel.RED)
                && state.getValue(LIT)
                && direction != Direction.DOWN
                ? 15
                : 0;
    }

    @Override
    protected int getDirectSignal(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final Direction direction)
    {
        return direction == Direction.UP ? getSignal(state, level, pos, direction) : 0;
    }

    /**
     * Replaces the inherited check of the block below, so the inherited tick turns LIT off when
     * the support above is powered.
     */
    @Override
    protected boolean hasNeighborSignal(
            final Level level,
            final BlockPos pos,
            final BlockState state)
    {
        // The support block above is checked against the whole mask.
        return ChromaticSignals.powersAttachedBlock(
                level, pos.above(), Direction.UP, Direction.DOWN, mask);
    }

    @Override
    public boolean canConnectRedstone(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final Direction direction)
    {
        // Vanilla wires connect only to an enabled torch whose mask includes red.
        return enabled() && mask.contains(SignalChannel.RED);
    }

    @Override
    public void animateTick(
            final BlockState state,
            final Level level,
            final BlockPos pos,
            final RandomSource random)
    {
        if (!state.getValue(LIT))
        {
            return;
        }
        // The 0xRRGGBB colour is split into 0..1 floats; for example, 0xFF4000 gives about (1.0,
        // 0.25, 0.0). Particles jitter ±0.09 horizontally and ±0.06 vertically around a point 0.28
        // above the block's base.
        final int color = mask.torchColor();
        level.addParticle(
                new DustParticleOptions(
                        new Vector3f(
                                ((color >> 16) & 0xFF) / 255.0F,
                                ((color >> 8) & 0xFF) / 255.0F,
                                (color & 0xFF) / 255.0F),
                        0.8F),
                pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.18,
                pos.getY() + 0.28 + (random.nextDouble() - 0.5) * 0.12,
                pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.18,
                0.0,
                0.0,
                0.0);
    }

    /**
     * All three gates must pass, so changing the config silences torches that are already placed
     * without removing them.
     */
    private boolean enabled()
    {
        return ChromaticConfig.CEILING_REDSTONE.get()
                && (!sealed || ChromaticConfig.WATERPROOF_REDSTONE.get())
                && (mask == ChannelMask.RED || ChromaticConfig.CHROMATIC_REDSTONE.get());
    }
}

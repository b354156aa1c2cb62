package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.block.entity.ChromaticDustBlockEntity;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.FilterManager;
import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.ChromaticSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/// Dust carrying power on the channels of its mask like redstone wire. It covers one or more faces
/// of its space (floor, walls, ceiling); its power per channel lives in the block entity.
public class ChromaticDustBlock extends Block implements EntityBlock, ChromaticSignalSource
{
    // One flag per face, by Direction ordinal: the face toward that side is covered.
    private static final BooleanProperty[] FACES = new BooleanProperty[6];
    private static final VoxelShape[] SHAPES = new VoxelShape[6];

    /**
     * Like vanilla's shouldSignal: while a network recomputes, every dust emits nothing, so dust
     * never feeds itself back through a conductor.
     */
    private static boolean computing;

    static
    {
        for (final Direction face : Direction.values())
        {
            FACES[face.ordinal()] = BooleanProperty.create(face.getSerializedName());
            SHAPES[face.ordinal()] = Block.box(
                    face.getStepX() > 0 ? 15 : 0, face.getStepY() > 0 ? 15 : 0, face.getStepZ() > 0 ? 15 : 0,
                    face.getStepX() < 0 ? 1 : 16, face.getStepY() < 0 ? 1 : 16, face.getStepZ() < 0 ? 1 : 16);
        }
    }

    private final ChannelMask mask;

    public ChromaticDustBlock(final ChannelMask mask)
    {
        super(BlockBehaviour.Properties.of().noCollission().instabreak().pushReaction(PushReaction.DESTROY));
        this.mask = mask;
        BlockState state = stateDefinition.any();
        for (final Direction face : Direction.values())
        {
            state = state.setValue(face(face), face == Direction.DOWN);
        }
        registerDefaultState(state);
    }

    public ChannelMask mask()
    {
        return mask;
    }

    public static BooleanProperty face(final Direction face)
    {
        return FACES[face.ordinal()];
    }

    public static int faceCount(final BlockState state)
    {
        int count = 0;
        for (final BooleanProperty face : FACES)
        {
            count += state.getValue(face) ? 1 : 0;
        }
        return count;
    }

    private static boolean covers(final BlockState state, final Direction face)
    {
        return state.getValue(face(face));
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(FACES);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state)
    {
        return new ChromaticDustBlockEntity(pos, state);
    }

    // Channel and config gate of the whole block; sand dust adds waterproof redstone.
    protected boolean enabled()
    {
        return mask == ChannelMask.RED || ChromaticConfig.CHROMATIC_REDSTONE.get();
    }

    private boolean enabled(final BlockState state)
    {
        for (final Direction face : Direction.values())
        {
            if (covers(state, face) && !faceEnabled(face))
            {
                return false;
            }
        }
        return enabled();
    }

    private static boolean faceEnabled(final Direction face)
    {
        return face == Direction.DOWN
                || (face == Direction.UP ? ChromaticConfig.CEILING_REDSTONE : ChromaticConfig.VERTICAL_REDSTONE).get();
    }

    private static boolean supported(final LevelReader level, final BlockPos pos, final Direction face)
    {
        final BlockPos support = pos.relative(face);
        return level.getBlockState(support).isFaceSturdy(level, support, face.getOpposite());
    }

    /**
     * The state covering face (the side toward the support) at pos: this dust already there gains
     * the face, otherwise a new dust takes the water there (sand) or refuses it. Null when refused.
     */
    public BlockState stateFor(final Level level, final BlockPos pos, final Direction face)
    {
        final BlockState current = level.getBlockState(pos);
        final boolean extend = current.is(this);
        if (!enabled() || !faceEnabled(face) || !supported(level, pos, face)
                || (extend ? covers(current, face) : !current.canBeReplaced()))
        {
            return null;
        }
        if (extend)
        {
            return current.setValue(face(face), true);
        }
        final BlockState state = defaultBlockState().setValue(face(Direction.DOWN), false).setValue(face(face), true);
        final FluidState fluid = level.getFluidState(pos);
        if (state.hasProperty(BlockStateProperties.WATERLOGGED))
        {
            return HydrophobicWaterlogging.withFluid(level, pos, state, fluid);
        }
        return fluid.is(FluidTags.WATER) ? null : state;
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        return stateFor(context.getLevel(), context.getClickedPos(), context.getClickedFace().getOpposite());
    }

    // A face whose support is gone falls off; the last one leaves the held water or air.
    @Override
    protected BlockState updateShape(
            final BlockState state,
            final Direction direction,
            final BlockState neighborState,
            final LevelAccessor level,
            final BlockPos pos,
            final BlockPos neighborPos)
    {
        final FluidState fluid = HydrophobicWaterlogging.fluidState(level, pos, state);
        if (!fluid.isEmpty())
        {
            level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
        }
        if (!covers(state, direction) || supported(level, pos, direction))
        {
            return state;
        }
        final BlockState rest = state.setValue(face(direction), false);
        if (faceCount(rest) > 0)
        {
            return rest;
        }
        return fluid.isEmpty() ? Blocks.AIR.defaultBlockState() : fluid.createLegacyBlock();
    }

    @Override
    protected FluidState getFluidState(final BlockState state)
    {
        return HydrophobicWaterlogging.fluidState(state);
    }

    @Override
    protected VoxelShape getShape(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context)
    {
        VoxelShape shape = Shapes.empty();
        for (final Direction face : Direction.values())
        {
            if (covers(state, face))
            {
                shape = Shapes.or(shape, SHAPES[face.ordinal()]);
            }
        }
        return shape;
    }

    @Override
    protected void onPlace(
            final BlockState state,
            final Level level,
            final BlockPos pos,
            final BlockState oldState,
            final boolean movedByPiston)
    {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        if (!level.isClientSide())
        {
            update(level, pos, false);
        }
    }

    @Override
    protected void onRemove(
            final BlockState state,
            final Level level,
            final BlockPos pos,
            final BlockState newState,
            final boolean movedByPiston)
    {
        super.onRemove(state, level, pos, newState, movedByPiston);
        if (!level.isClientSide() && !newState.is(this))
        {
            update(level, pos, true);
        }
    }

    @Override
    protected void neighborChanged(
            final BlockState state,
            final Level level,
            final BlockPos pos,
            final Block neighborBlock,
            final BlockPos neighborPos,
            final boolean movedByPiston)
    {
        if (!level.isClientSide())
        {
            update(level, pos, false);
        }
    }

    /**
     * Recomputes every network of linked dusts around origin, one channel at a time: each dust
     * takes its strongest outside input, then power spreads along the links losing one per step.
     * Only changed dusts are written, and their non-dust neighbours (and the blocks beyond those,
     * for conductors) are told.
     */
    private void update(final Level level, final BlockPos origin, final boolean removed)
    {
        final Map<BlockPos, BlockPos> notify = new LinkedHashMap<>();
        if (removed)
        {
            addNeighbours(origin, notify);
        }
        for (final SignalChannel channel : mask.channels())
        {
            final Map<BlockPos, List<BlockPos>> network = network(level, origin, channel, removed);
            final Map<BlockPos, Integer> power = new HashMap<>();
            computing = true;
            try
            {
                network.keySet().forEach(pos -> power.put(pos, sources(level, pos, channel)));
            }
            finally
            {
                computing = false;
            }
            final Deque<BlockPos> queue = new ArrayDeque<>(network.keySet());
            while (!queue.isEmpty())
            {
                final BlockPos pos = queue.poll();
                final int next = power.get(pos) - 1;
                for (final BlockPos link : network.get(pos))
                {
                    if (power.containsKey(link) && power.get(link) < next)
                    {
                        power.put(link, next);
                        queue.add(link);
                    }
                }
            }
            power.forEach((pos, value) ->
            {
                if (entity(level, pos).setPower(channel, value))
                {
                    addNeighbours(pos, notify);
                }
            });
        }
        notify.forEach((target, from) ->
        {
            if (!(level.getBlockState(target).getBlock() instanceof ChromaticDustBlock))
            {
                level.neighborChanged(target, this, from);
            }
        });
    }

    private static void addNeighbours(final BlockPos pos, final Map<BlockPos, BlockPos> notify)
    {
        for (final Direction direction : Direction.values())
        {
            final BlockPos side = pos.relative(direction);
            notify.putIfAbsent(side, pos);
            for (final Direction beyond : Direction.values())
            {
                notify.putIfAbsent(side.relative(beyond), pos);
            }
        }
    }

    /**
     * The dusts carrying channel linked to origin or to its possible links, each with its links. A
     * removed origin is left out even if the level still shows it.
     */
    private static Map<BlockPos, List<BlockPos>> network(
            final Level level,
            final BlockPos origin,
            final SignalChannel channel,
            final boolean removed)
    {
        final Map<BlockPos, List<BlockPos>> network = new HashMap<>();
        final Deque<BlockPos> queue = new ArrayDeque<>();
        queue.add(origin);
        around(origin).forEach(near -> queue.add(near.pos()));
        while (!queue.isEmpty())
        {
            final BlockPos pos = queue.poll();
            final BlockState state = level.getBlockState(pos);
            if (!network.containsKey(pos) && !(removed && pos.equals(origin)) && carries(state, channel))
            {
                final List<BlockPos> links = links(level, pos, state, channel);
                network.put(pos, links);
                queue.addAll(links);
            }
        }
        return network;
    }

    private static boolean carries(final BlockState state, final SignalChannel channel)
    {
        return state.getBlock() instanceof ChromaticDustBlock dust && dust.mask.contains(channel) && dust.enabled(state);
    }

    private record Near(BlockPos pos, Direction first, Direction second)
    {
    }

    private static List<Near> around(final BlockPos pos)
    {
        final List<Near> near = new ArrayList<>();
        for (final Direction first : Direction.values())
        {
            near.add(new Near(pos.relative(first), first, null));
            for (final Direction second : Direction.values())
            {
                if (second.ordinal() > first.ordinal() && second.getAxis() != first.getAxis())
                {
                    near.add(new Near(pos.relative(first).relative(second), first, second));
                }
            }
        }
        return near;
    }

    /**
     * Side neighbours link when they cover a common face across the offset (one plane); edge
     * neighbours link when they wrap the same support's edge, or as vanilla wire steps up or down
     * a block, unless a conductor caps the lower dust.
     */
    private static List<BlockPos> links(
            final Level level,
            final BlockPos pos,
            final BlockState state,
            final SignalChannel channel)
    {
        final List<BlockPos> links = new ArrayList<>();
        for (final Near near : around(pos))
        {
            final BlockState other = level.getBlockState(near.pos());
            if (carries(other, channel) && (near.second() == null
                    ? coplanar(state, other, near.first())
                    : wraps(level, pos, state, near, other)))
            {
                links.add(near.pos());
            }
        }
        return links;
    }

    private static boolean coplanar(final BlockState state, final BlockState other, final Direction offset)
    {
        for (final Direction face : Direction.values())
        {
            if (face.getAxis() != offset.getAxis() && covers(state, face) && covers(other, face))
            {
                return true;
            }
        }
        return false;
    }

    private static boolean wraps(
            final Level level,
            final BlockPos pos,
            final BlockState state,
            final Near near,
            final BlockState other)
    {
        final Direction first = near.first();
        final Direction second = near.second();
        if (covers(state, first) && covers(other, second.getOpposite())
                || covers(state, second) && covers(other, first.getOpposite()))
        {
            return true;
        }
        final Direction vertical = first.getAxis() == Direction.Axis.Y ? first
                : second.getAxis() == Direction.Axis.Y ? second : null;
        if (vertical == null || !covers(state, Direction.DOWN) || !covers(other, Direction.DOWN))
        {
            return false;
        }
        final BlockPos gap = (vertical == Direction.UP ? pos : near.pos()).above();
        return !level.getBlockState(gap).isRedstoneConductor(level, gap);
    }

    private static int sources(final Level level, final BlockPos pos, final SignalChannel channel)
    {
        int strongest = 0;
        for (final Direction direction : Direction.values())
        {
            final BlockPos side = pos.relative(direction);
            if (!(level.getBlockState(side).getBlock() instanceof ChromaticDustBlock))
            {
                strongest = Math.max(strongest, ChromaticSignals.at(level, side, direction, channel));
            }
        }
        return Math.min(strongest, 15);
    }

    // The block entity, created when the level has none yet (onPlace runs before it is added).
    private static ChromaticDustBlockEntity entity(final Level level, final BlockPos pos)
    {
        if (level.getBlockEntity(pos) instanceof ChromaticDustBlockEntity entity)
        {
            return entity;
        }
        final ChromaticDustBlockEntity entity = new ChromaticDustBlockEntity(pos, level.getBlockState(pos));
        level.setBlockEntity(entity);
        return entity;
    }

    private int emitted(final BlockGetter level, final BlockPos pos, final SignalChannel channel)
    {
        final BlockState state = level.getBlockState(pos);
        return !computing && mask.contains(channel) && state.is(this) && enabled(state)
                && level.getBlockEntity(pos) instanceof ChromaticDustBlockEntity entity ? entity.power(channel) : 0;
    }

    public int strongest(final BlockGetter level, final BlockPos pos)
    {
        int strongest = 0;
        for (final SignalChannel channel : mask.channels())
        {
            strongest = Math.max(strongest, emitted(level, pos, channel));
        }
        return strongest;
    }

    // Like wire, a repeater beside the dust is reached only along its own axis; a comparator also at its sides.
    private static boolean reaches(final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        final BlockState asker = level.getBlockState(pos.relative(direction.getOpposite()));
        return direction.getAxis() == Direction.Axis.Y
                || !(asker.getBlock() instanceof RepeaterBlock)
                || !asker.hasProperty(BlockStateProperties.HORIZONTAL_FACING)
                || asker.getValue(BlockStateProperties.HORIZONTAL_FACING).getAxis() == direction.getAxis();
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        return reaches(level, pos, direction) ? emitted(level, pos, channel) : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        return chromaticSignal(level, pos, direction, channel);
    }

    /**
     * Vanilla receivers see red; an unfiltered receiver that takes coloured power sees every
     * channel, and one with an input filter sees that filter's required value.
     */
    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        if (!reaches(level, pos, direction))
        {
            return 0;
        }
        if (!(level instanceof Level world))
        {
            return emitted(level, pos, SignalChannel.RED);
        }
        final BlockPos receiver = pos.relative(direction.getOpposite());
        if (FilterManager.hasInputFilter(world, receiver))
        {
            return strongest(world, pos) > 0 ? Math.max(0, FilterManager.filteredInput(world, receiver)) : 0;
        }
        return FilterManager.acceptsUnfilteredColored(world, receiver)
                ? strongest(world, pos)
                : emitted(world, pos, SignalChannel.RED);
    }

    @Override
    protected int getDirectSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return getSignal(state, level, pos, direction);
    }

    @Override
    protected boolean isSignalSource(final BlockState state)
    {
        return mask.contains(SignalChannel.RED);
    }

    @Override
    public boolean canConnectRedstone(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final Direction direction)
    {
        return mask.contains(SignalChannel.RED) && enabled(state);
    }

    @Override
    public void animateTick(final BlockState state, final Level level, final BlockPos pos, final RandomSource random)
    {
        if (!ChromaticConfig.POWERED_DUST_PARTICLES.get() || random.nextInt(5) != 0 || strongest(level, pos) == 0)
        {
            return;
        }
        for (final Direction face : Direction.values())
        {
            if (covers(state, face))
            {
                final int color = mask.torchColor();
                level.addParticle(
                        new DustParticleOptions(
                                new Vector3f(
                                        ((color >> 16) & 0xFF) / 255.0F,
                                        ((color >> 8) & 0xFF) / 255.0F,
                                        (color & 0xFF) / 255.0F),
                                1.0F),
                        along(pos.getX(), face.getStepX(), random),
                        along(pos.getY(), face.getStepY(), random),
                        along(pos.getZ(), face.getStepZ(), random),
                        0.0,
                        0.0,
                        0.0);
                return;
            }
        }
    }

    private static double along(final int base, final int step, final RandomSource random)
    {
        return base + 0.5 + (step == 0 ? (random.nextDouble() - 0.5) * 0.8 : step * 0.4);
    }
}

/*
 * Dust that can lie on any of the six faces of its cell and carries signals on the channels of its
 * mask, keeping one power value per channel in its block entity. Placement, shape updates,
 * neighbour changes and removal all end in update. On the server, update gathers the connected
 * dust on each channel, takes each dust's strongest outside input, spreads it along links losing
 * one per step, and then notifies the surrounding non-dust blocks. The signal methods read the
 * stored power back and give it to vanilla or coloured receivers according to the receiver's
 * filter.
 */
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChromaticDustBlock extends Block implements EntityBlock, ChromaticSignalSource
{
    private static final Direction[] SIDES = Direction.values();
    private static final BooleanProperty[] FACES = new BooleanProperty[6];
    private static final VoxelShape[] SHAPES = new VoxelShape[6];

    // Like vanilla's shouldSignal: no dust emits while a network recomputes.
    private static boolean computing;

    /**
     * Each face gets a boolean property named after its direction and a one-pixel slab flush with
     * that side of the cell. For DOWN (step y -1) the box runs from 0,0,0 to 16,1,16; for UP (step
     * y 1) it runs from 0,15,0 to 16,16,16.
     */
    static
    {
        for (final Direction face : SIDES)
        {
            final int x = face.getStepX(), y = face.getStepY(), z = face.getStepZ();
            FACES[face.ordinal()] = BooleanProperty.create(face.getSerializedName());
            SHAPES[face.ordinal()] = Block.box(x > 0 ? 15 : 0, y > 0 ? 15 : 0, z > 0 ? 15 : 0,
                    x < 0 ? 1 : 16, y < 0 ? 1 : 16, z < 0 ? 1 : 16);
        }
    }

    /**
     * A dust joins a network only on channels its mask contains, and its power is stored and read
     * per channel.
     */
    private final ChannelMask mask;

    public ChromaticDustBlock(final ChannelMask mask)
    {
        super(Properties.of().noCollission().instabreak().pushReaction(PushReaction.DESTROY));
        this.mask = mask;
        // The reduce sets every face property and leaves only DOWN true, so a fresh dust lies on
        // the floor. The combiner is only needed for parallel streams.
        registerDefaultState(Arrays.stream(SIDES).reduce(defaultBlockState(), (state, face) -> state.setValue(face(face),
                face == Direction.DOWN), (a, b) -> a));
    }

    public ChannelMask mask()
    {
        return mask;
    }

    public static BooleanProperty face(final Direction face)
    {
        return FACES[face.ordinal()];
    }

    /**
     * Counts covered faces, from 0 to 6. updateShape treats 0 as the dust having nothing left to
     * lie on.
     */
    public static int faceCount(final BlockState state)
    {
        return (int) Arrays.stream(FACES).filter(state::getValue).count();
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

    /**
     * Block-wide gate: non-red masks need the chromatic setting, and a subclass that holds water
     * also needs its own water switch to be on.
     */
    private boolean enabled()
    {
        return (mask == ChannelMask.RED || ChromaticConfig.CHROMATIC_REDSTONE.get())
                && (!(this instanceof HydrophobicFluidContainer sand) || sand.hydrophobicWaterEnabled());
    }

    /**
     * Every covered face must also be allowed by config, so a dust with an UP face turns off while
     * ceiling dust is disabled.
     */
    private boolean enabled(final BlockState state)
    {
        return Arrays.stream(SIDES).allMatch(face -> !covers(state, face) || faceEnabled(face)) && enabled();
    }

    /**
     * Floor faces are always allowed. The UP face follows the ceiling setting, and the four side
     * faces follow the vertical setting.
     */
    private static boolean faceEnabled(final Direction face)
    {
        return face == Direction.DOWN || (face == Direction.UP ? ChromaticConfig.CEILING_REDSTONE
                : ChromaticConfig.VERTICAL_REDSTONE).get();
    }

    /**
     * True when the block in the face's direction has a sturdy side facing back toward pos, which
     * is what a face needs to rest on.
     */
    static boolean supported(final BlockGetter level, final BlockPos pos, final Direction face)
    {
        return level.getBlockState(pos.relative(face)).isFaceSturdy(level, pos.relative(face), face.getOpposite());
    }

    // The state covering face at pos (extending a dust there), or null.
    public BlockState stateFor(final Level level, final BlockPos pos, final Direction face)
    {
        final BlockState current = level.getBlockState(pos);
        // Returns null when the block or face is disabled, the face is unsupported, or this dust
        // already covers the face. An existing dust of this block gains the face. A fresh dust
        // starts from the default with DOWN cleared, so only the requested face is set, and goes
        // through HydrophobicWaterlogging.place with sealed true only for hydrophobic dust.
        return !enabled() || !faceEnabled(face) || !supported(level, pos, face) || current.is(this) && covers(current, face)
                ? null : current.is(this) ? current.setValue(face(face), true) : !current.canBeReplaced() ? null
                : HydrophobicWaterlogging.place(level, pos, defaultBlockState().setValue(face(Direction.DOWN), false)
                        .setValue(face(face), true), this instanceof HydrophobicDustBlock);
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context)
    {
        // The dust covers the face opposite the one clicked. Clicking the top of a block gives UP,
        // so the new dust covers DOWN and lies on that block.
        return stateFor(context.getLevel(), context.getClickedPos(), context.getClickedFace().getOpposite());
    }

    @Override
    protected BlockState updateShape(final BlockState state, final Direction direction, final BlockState neighborState,
            final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos)
    {
        // Only the face toward the changed neighbour is checked again, and it is cleared once that
        // neighbour is no longer sturdy. When no face remains, held turns the block into its held
        // water or into air.
        final BlockState rest = state.setValue(face(direction), covers(state, direction)
                && supported(level, pos, direction));
        return HydrophobicWaterlogging.held(level, pos, rest, faceCount(rest) == 0);
    }

    @Override
    protected FluidState getFluidState(final BlockState state)
    {
        return HydrophobicWaterlogging.fluidState(state);
    }

    @Override
    protected VoxelShape getShape(final BlockState state, final BlockGetter level, final BlockPos pos,
            final CollisionContext context)
    {
        // The shape is the union of the slabs of the covered faces. A state with no faces gets the
        // empty shape.
        return Arrays.stream(SIDES).filter(face -> covers(state, face)).map(face -> SHAPES[face.ordinal()])
                .reduce(Shapes.empty(), Shapes::or);
    }

    // The level adds the block entity only after onPlace.
    @Override
    protected void onPlace(final BlockState state, final Level level, final BlockPos pos, final BlockState oldState,
            final boolean movedByPiston)
    {
        // A block entity is made here only when the old state was another block, so update below
        // can already find it and store power. Adding a face to an existing dust keeps its entity
        // and stored power.
        if (!oldState.is(this))
        {
            level.setBlockEntity(newBlockEntity(pos, state));
        }
        update(level, pos, false);
    }

    @Override
    protected void onRemove(final BlockState state, final Level level, final BlockPos pos, final BlockState newState,
            final boolean movedByPiston)
    {
        super.onRemove(state, level, pos, newState, movedByPiston);
        // removed is true only when the dust is replaced by a different block, so update also
        // notifies the blocks around the vanished dust.
        update(level, pos, !newState.is(this));
    }

    @Override
    protected void neighborChanged(final BlockState state, final Level level, final BlockPos pos, final Block neighborBlock,
            final BlockPos neighborPos, final boolean movedByPiston)
    {
        update(level, pos, false);
    }

    // Per channel: each dust's strongest outside input, spread along links losing one per step.
    private void update(final Level level, final BlockPos origin, final boolean removed)
    {
        // Power is computed on the server only; clients never run the search.
        if (level.isClientSide())
        {
            return;
        }
        // Insertion order keeps notifications in the order they were found. putIfAbsent keeps the
        // first source for each target, so each target is notified once per update.
        final Map<BlockPos, BlockPos> notify = new LinkedHashMap<>();
        if (removed)
        {
            addNeighbours(origin, notify);
        }
        for (final SignalChannel channel : mask.channels())
        {
            final Map<BlockPos, List<BlockPos>> network = new HashMap<>();
            // The search is seeded with every dust on this channel beside origin or across an edge
            // from it, linked or not, plus origin itself. After a removal or a cut, each former
            // neighbour's remaining network is therefore recomputed.
            final ArrayDeque<BlockPos> queue = new ArrayDeque<>(links(level, origin, channel, true));
            queue.add(origin);
            while (!queue.isEmpty())
            {
                final BlockPos pos = queue.poll();
                // A position joins only once, and only if it carries the channel. Non-dust seeds
                // and dust on other channels drop out, and the walk ends once each reachable dust
                // is visited.
                if (!network.containsKey(pos) && carries(level.getBlockState(pos), channel))
                {
                    network.put(pos, links(level, pos, channel, false));
                    queue.addAll(network.get(pos));
                }
            }
            final Map<BlockPos, Integer> power = new HashMap<>();
            // While computing is set, emitted returns 0 for every dust, so any signal query in
            // this pass reads no dust power and the inputs come only from outside sources.
            // Neighbours that are dust are also skipped directly.
            computing = true;
            network.keySet().forEach(pos -> power.put(pos, Arrays.stream(SIDES).mapToInt(side -> level.getBlockState(
                    pos.relative(side)).getBlock() instanceof ChromaticDustBlock ? 0
                    : ChromaticSignals.at(level, pos.relative(side), side, channel)).max().orElse(0)));
            computing = false;
            // Relaxation: a dust raises each linked dust to its own power minus one when that is
            // higher, then queues it again. Example: inputs 15, 0, 0 along a chain end as 15, 14,
            // 13. A dust whose own input is 14, beside a 15, keeps 14. Values only rise and never
            // exceed the largest input, so the loop ends.
            queue.addAll(network.keySet());
            while (!queue.isEmpty())
            {
                final BlockPos pos = queue.poll();
                for (final BlockPos link : network.get(pos))
                {
                    if (power.get(link) < power.get(pos) - 1)
                    {
                        power.put(link, power.get(pos) - 1);
                        queue.add(link);
                    }
                }
            }
            power.forEach((pos, value) ->
            {
                // setPower's result decides whether the surroundings of that dust are queued for
                // notification.
                if (level.getBlockEntity(pos) instanceof ChromaticDustBlockEntity entity && entity.setPower(channel, value))
                {
                    addNeighbours(pos, notify);
                }
            });
        }
        notify.forEach((target, from) ->
        {
            // Dust targets are skipped, so these notifications never send a neighbour change into
            // another dust's update from here.
            if (!(level.getBlockState(target).getBlock() instanceof ChromaticDustBlock))
            {
                level.neighborChanged(target, this, from);
            }
        });
    }

    /**
     * Collects every cell one or two steps from pos: the 6 neighbours, the 6 cells two away in a
     * line, the 12 edge diagonals and pos itself, 25 positions in all. Each is mapped to pos
     * unless it is already present.
     */
    private static void addNeighbours(final BlockPos pos, final Map<BlockPos, BlockPos> notify)
    {
        for (final Direction direction : SIDES)
        {
            for (final Direction beyond : SIDES)
            {
                notify.putIfAbsent(pos.relative(direction), pos);
                notify.putIfAbsent(pos.relative(direction).relative(beyond), pos);
            }
        }
    }

    /**
     * A position carries a channel only when it holds dust whose mask contains the channel and
     * whose state is enabled.
     */
    private static boolean carries(final BlockState state, final SignalChannel channel)
    {
        return state.getBlock() instanceof ChromaticDustBlock dust && dust.mask.contains(channel) && dust.enabled(state);
    }

    // Dusts on channel beside pos or across an edge; unless all, only those linked to it.
    private static List<BlockPos> links(final Level level, final BlockPos pos, final SignalChannel channel,
            final boolean all)
    {
        final BlockState state = level.getBlockState(pos);
        final List<BlockPos> links = new ArrayList<>();
        // Checks 18 positions. When first equals second, these are the 6 face neighbours. The 12
        // edge diagonals are each checked once, because only pairs on different axes with second
        // after first in Direction order are kept.
        for (final Direction first : SIDES)
        {
            for (final Direction second : SIDES)
            {
                final BlockPos near = first == second ? pos.relative(first) : pos.relative(first).relative(second);
                final BlockState other = level.getBlockState(near);
                if ((first == second || second.ordinal() > first.ordinal() && second.getAxis() != first.getAxis())
                        && carries(other, channel) && (all || linked(level, pos, state, near, other, first, second)))
                {
                    links.add(near);
                }
            }
        }
        return links;
    }

    // Sides share a face plane; edges wrap a support's edge or step like wire unless capped.
    private static boolean linked(final Level level, final BlockPos pos, final BlockState state, final BlockPos near,
            final BlockState other, final Direction first, final Direction second)
    {
        // Side neighbours link only when both cover the same face on another axis. Two floor dusts
        // side by side link through DOWN; a floor dust and a wall dust in adjacent cells do not.
        if (first == second)
        {
            return Arrays.stream(SIDES).anyMatch(face -> face.getAxis() != first.getAxis() && covers(state, face)
                    && covers(other, face));
        }
        // gap is always the cell above the lower of the two dusts: with first UP the lower one is
        // at pos, and with first DOWN it is at near.
        final BlockPos gap = (first == Direction.UP ? pos : near).above();
        // The first two cases wrap one support block. With first DOWN and second EAST, a floor
        // dust at pos and a dust below-east covering WEST both lie on the block below pos. The
        // third case lets two floor dusts step up or down one block, as vanilla wire does, unless
        // the gap cell conducts redstone.
        return covers(state, first) && covers(other, second.getOpposite())
                || covers(state, second) && covers(other, first.getOpposite())
                || first.getAxis().isVertical() && covers(state, Direction.DOWN) && covers(other, Direction.DOWN)
                && !level.getBlockState(gap).isRedstoneConductor(level, gap);
    }

    private int emitted(final BlockGetter level, final BlockPos pos, final SignalChannel channel)
    {
        // Returns 0 while a network recomputes, for channels outside the mask, for a disabled
        // state, or when the block entity is missing.
        return !computing && mask.contains(channel) && enabled(level.getBlockState(pos))
                && level.getBlockEntity(pos) instanceof ChromaticDustBlockEntity entity ? entity.power(channel) : 0;
    }

    /**
     * Takes the highest stored power over the mask's channels, or 0 for a mask with none.
     */
    public int strongest(final BlockGetter level, final BlockPos pos)
    {
        return Arrays.stream(mask.channels()).mapToInt(channel -> emitted(level, pos, channel)).max().orElse(0);
    }

    // Like wire, a repeater beside the dust is reached only along its own axis.
    private static boolean reaches(final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        // direction points from the receiver toward the dust, so asker is the receiving block.
        // Vertical queries always reach. A horizontal query from a repeater reaches only when the
        // repeater faces along the query's axis, so a north-facing repeater on the dust's west
        // side gets 0.
        final BlockState asker = level.getBlockState(pos.relative(direction.getOpposite()));
        return direction.getAxis() == Direction.Axis.Y || !(asker.getBlock() instanceof RepeaterBlock)
                || asker.getValue(RepeaterBlock.FACING).getAxis() == direction.getAxis();
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        return reaches(level, pos, direction) ? emitted(level, pos, channel) : 0;
    }

    @Override
    public int chromaticDirectSignal(final Level level, final BlockPos pos, final Direction direction,
            final SignalChannel channel)
    {
        // Direct queries get the same value as weak ones.
        return chromaticSignal(level, pos, direction, channel);
    }

    // Vanilla sees red; an unfiltered coloured receiver sees all channels, a filtered one its filter.
    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        final BlockPos receiver = pos.relative(direction.getOpposite());
        // Without a full Level, only red can be read. A receiver with an input filter gets
        // FilterManager's filtered value, clamped at 0, and only while some channel of this dust
        // is powered. An unfiltered receiver that accepts colours gets the strongest channel; any
        // other receiver gets red alone.
        return !reaches(level, pos, direction) ? 0 : !(level instanceof Level world) ? emitted(level, pos, SignalChannel.RED)
                : FilterManager.hasInputFilter(world, receiver) ? (strongest(world, pos) > 0
                        ? Math.max(0, FilterManager.filteredInput(world, receiver)) : 0)
                : FilterManager.acceptsUnfilteredColored(world, receiver) ? strongest(world, pos)
                : emitted(world, pos, SignalChannel.RED);
    }

    @Override
    protected int getDirectSignal(final BlockState state, final BlockGetter level, final BlockPos pos,
            final Direction direction)
    {
        return getSignal(state, level, pos, direction);
    }

    @Override
    protected boolean isSignalSource(final BlockState state)
    {
        // Only masks that include red count as vanilla signal sources.
        return mask.contains(SignalChannel.RED);
    }

    @Override
    public boolean canConnectRedstone(final BlockState state, final BlockGetter level, final BlockPos pos,
            final Direction direction)
    {
        // Vanilla redstone connects only to enabled dust that carries red.
        return mask.contains(SignalChannel.RED) && enabled(state);
    }

    @Override
    public void animateTick(final BlockState state, final Level level, final BlockPos pos, final RandomSource random)
    {
        // Only when particles are enabled and some channel is powered, about one tick in five, one
        // particle is drawn on the first covered face in Direction order. A dust covering DOWN
        // therefore always sparks on its floor slab.
        if (ChromaticConfig.POWERED_DUST_PARTICLES.get() && random.nextInt(5) == 0 && strongest(level, pos) > 0)
        {
            Arrays.stream(SIDES).filter(face -> covers(state, face)).findFirst().ifPresent(face -> level.addParticle(
                    ChromaticTorchBlock.particle(mask, 1.0F), along(pos.getX(), face.getStepX(), random),
                    along(pos.getY(), face.getStepY(), random), along(pos.getZ(), face.getStepZ(), random), 0, 0, 0));
        }
    }

    private static double along(final int base, final int step, final RandomSource random)
    {
        // Along the face's axis, the particle sits 0.4 from the centre toward that face; on the
        // other axes it is spread within 0.4 of the centre. Example: a DOWN face at y 10 gives y
        // 10.1, with x and z between 0.1 and 0.9 into the block.
        return base + 0.5 + (step == 0 ? (random.nextDouble() - 0.5) * 0.8 : step * 0.4);
    }
}

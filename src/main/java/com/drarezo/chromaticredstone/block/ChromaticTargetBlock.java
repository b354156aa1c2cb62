/*
 * Target block gated by a channel mask. Vanilla readers and redstone connections see it only when
 * the mask contains red, while chromatic readers get vanilla's target power on each channel in the
 * mask. Non-red masks also need the chromatic setting.
 */
package com.drarezo.chromaticredstone.block;

import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.ChromaticSignalSource;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TargetBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class ChromaticTargetBlock extends TargetBlock implements ChromaticSignalSource
{
    private final ChannelMask mask;

    public ChromaticTargetBlock(final ChannelMask mask, final Properties properties)
    {
        super(properties);
        this.mask = mask;
    }

    @Override
    public int chromaticSignal(final Level level, final BlockPos pos, final Direction direction, final SignalChannel channel)
    {
        // Passes false for sealed and wall, so only the chromatic setting applies. super.getSignal
        // is called directly, so the red check in getSignal below does not apply to channel
        // output.
        return ChromaticTorchBlock.enabled(mask, false, false) && mask.contains(channel)
                ? super.getSignal(level.getBlockState(pos), level, pos, direction) : 0;
    }

    @Override
    protected int getSignal(final BlockState state, final BlockGetter level, final BlockPos pos, final Direction direction)
    {
        return canConnectRedstone(state, level, pos, direction) ? super.getSignal(state, level, pos, direction) : 0;
    }

    @Override
    public boolean canConnectRedstone(final BlockState state, final BlockGetter level, final BlockPos pos,
            final Direction direction)
    {
        return ChromaticTorchBlock.enabled(mask, false, false) && mask.contains(SignalChannel.RED);
    }
}

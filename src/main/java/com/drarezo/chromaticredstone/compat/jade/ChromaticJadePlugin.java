/*
 * Adds per-channel power readouts to Jade tooltips for chromatic dust and for every block
 * extending DiodeBlock. Dust power is read from its block entity on the client and filtered by the
 * block's channel mask. Diode outputs are computed on the server in appendServerData and stored
 * under three integer keys. appendTooltip reads those keys back and replaces Jade's default
 * redstone line only when all three arrived. Both providers use shortName and the channel colors,
 * so their formatting matches.
 */
package com.drarezo.chromaticredstone.compat.jade;

import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.block.entity.ChromaticDustBlockEntity;
import com.drarezo.chromaticredstone.signal.ChannelMask;
import com.drarezo.chromaticredstone.signal.DiodeSignals;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.entity.ComparatorBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ComparatorMode;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.JadeIds;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/// Jade integration showing per-channel power for chromatic dust and diodes.
/// Diode channel outputs are computed on the server and sent as NBT data.
@WailaPlugin
public final class ChromaticJadePlugin implements IWailaPlugin {
    /**
     * Iterated in place of the mask's own channels, so multi-channel dust always lists its
     * channels in this order.
     */
    private static final SignalChannel[] DISPLAY_ORDER = {
            SignalChannel.RED,
            SignalChannel.YELLOW,
            SignalChannel.BLUE
    };

    @Override
    public void register(IWailaCommonRegistration registration) {
        // Server data is registered only for diodes; dust needs none because its power is read
        // from the block entity on the client.
        registration.registerBlockDataProvider(DiodePowerProvider.INSTANCE, DiodeBlock.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(DustPowerProvider.INSTANCE, ChromaticDustBlock.class);
        registration.registerBlockComponent(DiodePowerProvider.INSTANCE, DiodeBlock.class);
    }

    /**
     * Always lists all three channels. For example, (15, 0, 3) gives the prefix followed by R: 15,
     * Y: 0, B: 3 and a closing parenthesis.
     */
    private static MutableComponent channelLine(int red, int yellow, int blue) {
        MutableComponent line = Component.translatable("jade.cre.channel_power_prefix");
        appendChannel(line, SignalChannel.RED, red);
        line.append(Component.literal(", "));
        appendChannel(line, SignalChannel.YELLOW, yellow);
        line.append(Component.literal(", "));
        appendChannel(line, SignalChannel.BLUE, blue);
        return line.append(Component.literal(")"));
    }

    private static void appendChannel(MutableComponent line, SignalChannel channel, int power) {
        // Only the letter takes the channel color; the number stays in the line's default style.
        line.append(Component.literal(shortName(channel)).withColor(channel.color()));
        line.append(Component.literal(": " + power));
    }

    private static String shortName(SignalChannel channel) {
        // A switch expression with no default must cover every constant, so a new SignalChannel
        // fails to compile here until it is given a letter.
        return switch (channel) {
            case RED -> "R";
            case YELLOW -> "Y";
            case BLUE -> "B";
        };
    }

    private enum DustPowerProvider implements IBlockComponentProvider {
        INSTANCE;

        private static final ResourceLocation UID =
                ResourceLocation.fromNamespaceAndPath("cre", "dust_power");

        @Override
        public ResourceLocation getUid() {
            return UID;
        }

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            // Needs both the dust block, for its mask, and its block entity, for the powers;
            // otherwise the tooltip is left unchanged.
            if (!(accessor.getBlock() instanceof ChromaticDustBlock block)
                    || !(accessor.getBlockEntity() instanceof ChromaticDustBlockEntity dust)) {
                return;
            }
            ChannelMask mask = block.mask();
            SignalChannel[] channels = mask.channels();
            // Single-channel dust shows one plain power line with no channel letter.
            if (channels.length == 1) {
                tooltip.add(Component.translatable("jade.cre.power", dust.power(channels[0])), UID);
                return;
            }

            MutableComponent line = Component.translatable("jade.cre.channel_power_prefix");
            boolean first = true;
            for (SignalChannel channel : DISPLAY_ORDER) {
                if (!mask.contains(channel)) {
                    continue;
                }
                // The flag puts a separator before every entry except the first one shown. A red
                // and blue mask with powers 7 and 12 gives R: 7, B: 12 after the prefix.
                if (!first) {
                    line.append(Component.literal(", "));
                }
                line.append(Component.literal(shortName(channel)).withColor(channel.color()));
                line.append(Component.literal(": " + dust.power(channel)));
                first = false;
            }
            line.append(Component.literal(")"));
            tooltip.add(line, UID);
        }
    }

    private enum DiodePowerProvider implements IBlockComponentProvider, IServerDataProvider<BlockAccessor> {
        INSTANCE;

        private static final ResourceLocation UID =
                ResourceLocation.fromNamespaceAndPath("cre", "diode_power");
        private static final String RED = "ChromaticPowerR";
        private static final String YELLOW = "ChromaticPowerY";
        private static final String BLUE = "ChromaticPowerB";

        @Override
        public ResourceLocation getUid() {
            return UID;
        }

        @Override
        public int getDefaultPriority() {
            return 1000;
        }

        @Override
        public void appendServerData(CompoundTag data, BlockAccessor accessor) {
            BlockState state = accessor.getBlockState();
            // Nothing is written for non-diodes, so the client skips its tooltip because the keys
            // are absent.
            if (!(state.getBlock() instanceof DiodeBlock)) {
                return;
            }

            int red;
            int yellow;
            int blue;
            // Channel outputs come from DiodeSignals when it handles this position. Otherwise only
            // red carries the block's vanilla output, and yellow and blue read 0.
            if (DiodeSignals.handlesOutput(accessor.getLevel(), accessor.getPosition())) {
                red = DiodeSignals.output(accessor.getLevel(), accessor.getPosition(), SignalChannel.RED);
                yellow = DiodeSignals.output(accessor.getLevel(), accessor.getPosition(), SignalChannel.YELLOW);
                blue = DiodeSignals.output(accessor.getLevel(), accessor.getPosition(), SignalChannel.BLUE);
            } else {
                red = vanillaOutput(accessor, state);
                yellow = 0;
                blue = 0;
            }
            data.putInt(RED, red);
            data.putInt(YELLOW, yellow);
            data.putInt(BLUE, blue);
        }

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            CompoundTag data = accessor.getServerData();
            // All three keys are required, so when no server data arrived, Jade's own redstone
            // line stays in place.
            if (!data.contains(RED) || !data.contains(YELLOW) || !data.contains(BLUE)) {
                return;
            }

            // Jade's built-in redstone line is removed, so the repeater delay or comparator mode
            // is added back here, ahead of the channel line.
            tooltip.remove(JadeIds.MC_REDSTONE);
            BlockState state = accessor.getBlockState();
            if (state.getBlock() instanceof RepeaterBlock) {
                tooltip.add(Component.translatable(
                        "tooltip.jade.delay",
                        state.getValue(RepeaterBlock.DELAY)));
            } else if (state.getBlock() instanceof ComparatorBlock) {
                // Compare mode maps to the comparator key suffix, and any other mode maps to
                // subtractor.
                String mode = state.getValue(ComparatorBlock.MODE) == ComparatorMode.COMPARE
                        ? "comparator"
                        : "subtractor";
                tooltip.add(Component.translatable(
                        "tooltip.jade.mode",
                        Component.translatable("block.minecraft.comparator.mode." + mode)));
            }
            tooltip.add(channelLine(
                    data.getInt(RED), data.getInt(YELLOW), data.getInt(BLUE)), UID);
        }

        private static int vanillaOutput(BlockAccessor accessor, BlockState state) {
            // A comparator that has its block entity reports the output strength stored in that
            // entity.
            if (state.getBlock() instanceof ComparatorBlock
                    && accessor.getBlockEntity() instanceof ComparatorBlockEntity comparator) {
                return comparator.getOutputSignal();
            }
            // Other diodes, and a comparator without its block entity, read as full strength 15
            // when powered and 0 otherwise. A state with no powered property gives 0.
            return state.hasProperty(BlockStateProperties.POWERED)
                    && state.getValue(BlockStateProperties.POWERED) ? 15 : 0;
        }
    }
}

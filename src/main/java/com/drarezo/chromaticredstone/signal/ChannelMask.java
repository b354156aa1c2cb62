package com.drarezo.chromaticredstone.signal;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven non-empty channel combinations: the three single channels and their mixes.
 */
public enum ChannelMask {
    RED(1, 0xFF0000),
    BLUE(2, 0x3366FF),
    YELLOW(4, 0xFFDD00),
    VIOLETTE(3, 0xAA44FF),
    EMBERITE(5, 0xFF7700),
    VIRIDITE(6, 0x44DD44),
    PRISMITE(7, 0xFFFFFF);

    private final int bits;
    private final int torchColor;
    private final SignalChannel[] channels;

    ChannelMask(int bits, int torchColor) {
        this.bits = bits;
        this.torchColor = torchColor;
        List<SignalChannel> list = new ArrayList<>();
        for (SignalChannel channel : SignalChannel.values()) if ((bits & channel.bit()) != 0) list.add(channel);
        this.channels = list.toArray(SignalChannel[]::new);
    }

    public int bits() {
        return bits;
    }

    /** Throws for a value outside 1..7, which names no mask. */
    public static ChannelMask byBits(int bits) {
        for (ChannelMask mask : values()) if (mask.bits == bits) return mask;
        throw new IllegalArgumentException("No channel mask for bits " + bits);
    }

    public boolean contains(SignalChannel channel) {
        return (bits & channel.bit()) != 0;
    }

    /** The mask's channels in SignalChannel order; the array is a copy. */
    public SignalChannel[] channels() {
        return channels.clone();
    }

    /** Particle and tint colour, 0xRRGGBB. */
    public int torchColor() {
        return torchColor;
    }
}

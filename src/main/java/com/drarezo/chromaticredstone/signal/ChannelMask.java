/*
 * Named channel combinations. Each constant holds a bitmask over SignalChannel bits (RED 1, BLUE
 * 2, YELLOW 4) and a torch colour. byBits maps a mask back to its constant, and channels expands a
 * mask into its channels.
 */
package com.drarezo.chromaticredstone.signal;

import java.util.Arrays;

public enum ChannelMask {
    /**
     * Mixed masks are unions: VIOLETTE 3 is RED|BLUE, EMBERITE 5 is RED|YELLOW, VIRIDITE 6 is
     * BLUE|YELLOW and PRISMITE 7 is all three.
     */
    RED(1, 0xFF0000), BLUE(2, 0x3366FF), YELLOW(4, 0xFFDD00), VIOLETTE(3, 0xAA44FF), EMBERITE(5, 0xFF7700),
    VIRIDITE(6, 0x44DD44), PRISMITE(7, 0xFFFFFF);

    private final int bits;
    private final int torchColor;

    ChannelMask(int bits, int torchColor) {
        this.bits = bits;
        this.torchColor = torchColor;
    }

    public int bits() {
        return bits;
    }

    /**
     * Linear search; 0 or any value above 7 matches no constant and throws.
     */
    public static ChannelMask byBits(int bits) {
        for (ChannelMask mask : values()) if (mask.bits == bits) return mask;
        throw new IllegalArgumentException("No channel mask for bits " + bits);
    }

    public boolean contains(SignalChannel channel) {
        return (bits & channel.bit()) != 0;
    }

    /**
     * Keeps SignalChannel order, so EMBERITE gives [RED, YELLOW].
     */
    public SignalChannel[] channels() {
        return Arrays.stream(SignalChannel.values()).filter(this::contains).toArray(SignalChannel[]::new);
    }

    public int torchColor() {
        return torchColor;
    }
}

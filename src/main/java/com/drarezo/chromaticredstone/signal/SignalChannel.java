package com.drarezo.chromaticredstone.signal;

/**
 * The three signal channels. Each owns one bit of a channel mask: red 1, blue 2, yellow 4.
 */
public enum SignalChannel {
    RED(1, 0xFF5555),
    BLUE(2, 0x5599FF),
    YELLOW(4, 0xFFFF55);

    private final int bit;
    private final int color;

    SignalChannel(int bit, int color) {
        this.bit = bit;
        this.color = color;
    }

    public int bit() {
        return bit;
    }

    /** Text colour (0xRRGGBB) used when the channel is named in a tooltip. */
    public int color() {
        return color;
    }
}

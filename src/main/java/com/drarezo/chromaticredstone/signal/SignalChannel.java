/*
 * Three signal channels whose bit is 1 << ordinal: RED 1, BLUE 2 and YELLOW 4. ChannelMask values
 * rely on this order.
 */
package com.drarezo.chromaticredstone.signal;

public enum SignalChannel {
    RED(0xFF5555), BLUE(0x5599FF), YELLOW(0xFFFF55);

    private final int color;

    SignalChannel(int color) {
        this.color = color;
    }

    public int bit() {
        return 1 << ordinal();
    }

    public int color() {
        return color;
    }
}

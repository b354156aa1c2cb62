/*
 * Immutable filter for one component: four 8-bit channel masks, one per FilterEndpoint, plus the
 * block id it was made for and an optional owner. The int constructors keep only the low 8 bits
 * and leave the left and right masks zero. with() returns a copy with one mask changed.
 */
package com.drarezo.chromaticredstone.filter;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public record ComponentFilter(
        byte inputMask,
        byte outputMask,
        byte leftMask,
        byte rightMask,
        String blockId,
        @Nullable UUID owner
) {
    public ComponentFilter(int inputMask, int outputMask, String blockId) {
        this((byte) inputMask, (byte) outputMask, (byte) 0, (byte) 0, blockId, null);
    }

    public ComponentFilter(int inputMask, int outputMask, String blockId, @Nullable UUID owner) {
        this((byte) inputMask, (byte) outputMask, (byte) 0, (byte) 0, blockId, owner);
    }

    /**
     * Widens the byte without sign extension, so a mask with the top bit set reads as 128 to 255,
     * never negative.
     */
    public int mask(FilterEndpoint endpoint) {
        return Byte.toUnsignedInt(switch (endpoint) {
            case INPUT -> this.inputMask;
            case OUTPUT -> this.outputMask;
            case LEFT -> this.leftMask;
            case RIGHT -> this.rightMask;
        });
    }

    /**
     * The editor replaces the owner on the copy, whatever the previous owner was.
     */
    public ComponentFilter with(FilterEndpoint endpoint, int mask, UUID editor) {
        byte value = (byte) mask;
        return switch (endpoint) {
            case INPUT -> new ComponentFilter(value, this.outputMask, this.leftMask, this.rightMask, this.blockId, editor);
            case OUTPUT -> new ComponentFilter(this.inputMask, value, this.leftMask, this.rightMask, this.blockId, editor);
            case LEFT -> new ComponentFilter(this.inputMask, this.outputMask, value, this.rightMask, this.blockId, editor);
            case RIGHT -> new ComponentFilter(this.inputMask, this.outputMask, this.leftMask, value, this.blockId, editor);
        };
    }

    public boolean isEmpty() {
        return this.inputMask == 0 && this.outputMask == 0
                && this.leftMask == 0 && this.rightMask == 0;
    }

    @Nullable
    public UUID owner() {
        return this.owner;
    }
}

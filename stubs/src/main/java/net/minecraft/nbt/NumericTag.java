// Stand-in for Minecraft's NumericTag.
package net.minecraft.nbt;

public class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }
    public byte getId() { return id; }
    public Number getAsNumber() { return value; }
    public Tag copy() { return this; }
}

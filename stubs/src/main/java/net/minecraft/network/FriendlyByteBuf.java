// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import java.util.stream.*;
import net.minecraft.network.codec.*;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends io.netty.buffer.DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }
    public int readVarInt() { return ByteBufCodecs.VAR_INT.decode(this); }
    public FriendlyByteBuf writeVarInt(int value) { ByteBufCodecs.VAR_INT.encode(this, value); return this; }
    public String readUtf() { return ByteBufCodecs.STRING_UTF8.decode(this); }
    public FriendlyByteBuf writeUtf(String value) { ByteBufCodecs.STRING_UTF8.encode(this, value); return this; }
    public long[] readLongArray() { return LongStream.range(0, readVarInt()).map(i -> readLong()).toArray(); }
    public FriendlyByteBuf writeLongArray(long[] values) { writeVarInt(values.length); for (long v : values) writeLong(v); return this; }
    public int[] readVarIntArray() { return IntStream.range(0, readVarInt()).map(i -> readVarInt()).toArray(); }
    public FriendlyByteBuf writeVarIntArray(int[] values) { writeVarInt(values.length); for (int v : values) writeVarInt(v); return this; }
}

// Stand-in for Minecraft's ByteBufCodecs (VAR_INT and VAR_LONG are written at fixed width).
package net.minecraft.network.codec;

import io.netty.buffer.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt), VAR_INT = INT;
	StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(ByteBuf::writeLong, ByteBuf::readLong);
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> b.writeInt(ByteBufUtil.utf8Bytes(s)).writeCharSequence(s, UTF_8), b -> b.readCharSequence(b.readInt(), UTF_8).toString());
}

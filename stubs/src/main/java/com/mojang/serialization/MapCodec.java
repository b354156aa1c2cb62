// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public class MapCodec<A> {
    private final BiFunction<A, Map<String, Object>, DataResult<Map<String, Object>>> encoder;
    private final Function<Map<String, Object>, DataResult<A>> decoder;

    public MapCodec(BiFunction<A, Map<String, Object>, DataResult<Map<String, Object>>> encoder, Function<Map<String, Object>, DataResult<A>> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }
    public DataResult<Map<String, Object>> encode(A input, Map<String, Object> map) { return encoder.apply(input, map); }
    public DataResult<A> decode(Map<String, Object> map) { return decoder.apply(map); }
    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        return Codec.of(a -> encode(a, new LinkedHashMap<>()).map(m -> m), o -> o instanceof Map<?, ?> m ? decode((Map<String, Object>) m) : DataResult.error(() -> "Not a map: " + o));
    }
}

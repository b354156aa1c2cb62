// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

/**
 * Unlike DataFixerUpper's abstract MapCodec, this record reads and writes plain Java maps.
 */
@SuppressWarnings("unchecked")
public record MapCodec<A>(BiConsumer<A, Map<String, Object>> enc, Function<Map<String, Object>, A> dec) {
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
	public Codec<A> codec() {
		return new Codec<>(a -> { Map<String, Object> m = new LinkedHashMap<>(); enc.accept(a, m); return m; }, o -> dec.apply((Map<String, Object>) o));
	}
}

// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec;
    }
    // The factory's result R is the record O itself (mapCodec asks for a builder of <O, O>).
    private static <O, R> RecordCodecBuilder<O, R> combine(Function<Object[], R> factory, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(null, new MapCodec<>((record, map) -> {
            DataResult<Map<String, Object>> r = DataResult.success(map);
            for (RecordCodecBuilder<O, ?> f : fields) r = r.flatMap(m -> ((MapCodec<Object>) f.codec).encode(f.getter.apply((O) record), m));
            return r;
        }, map -> {
            Object[] values = new Object[fields.length];
            for (int i = 0; i < values.length; i++) {
                DataResult<?> r = fields[i].codec.decode(map);
                if (r.isError()) return r.map(x -> null);
                values[i] = r.getOrThrow();
            }
            return DataResult.success(factory.apply(values));
        }));
    }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(a, b, c, d);
        }
    }
    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function<A, R> f) { return combine(v -> f.apply((A) v[0]), a); }
    }
    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, BiFunction<A, B, R> f) { return combine(v -> f.apply((A) v[0], (B) v[1]), a, b); }
    }
    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function3<A, B, C, R> f) { return combine(v -> f.apply((A) v[0], (B) v[1], (C) v[2]), a, b, c); }
    }
    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function4<A, B, C, D, R> f) { return combine(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), a, b, c, d); }
    }
}

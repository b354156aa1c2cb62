// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
    // The stand-in's core: to and from plain Java values (see DynamicOps).
    DataResult<Object> write(A input);
    DataResult<A> read(Object input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return write(input).map(ops::fromJava); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read(ops.toJava(input)); }

    static <A> Codec<A> of(Function<? super A, DataResult<Object>> writer, Function<Object, DataResult<A>> reader) {
        return new Codec<>() {
            public DataResult<Object> write(A input) { return writer.apply(input); }
            public DataResult<A> read(Object input) { return reader.apply(input); }
        };
    }
    private static <A> Codec<A> primitive(Class<A> type) {
        return of(DataResult::success, o -> type.isInstance(o) ? DataResult.success(type.cast(o)) : DataResult.error(() -> "Not a " + type.getSimpleName() + ": " + o));
    }
    Codec<Integer> INT = primitive(Number.class).xmap(Number::intValue, i -> i);
    Codec<Boolean> BOOL = primitive(Boolean.class);
    Codec<String> STRING = primitive(String.class);

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + v);
        return INT.flatXmap(check, check);
    }
    static <A> Codec<A> unit(Supplier<A> value) { return of(a -> DataResult.success(Map.of()), o -> DataResult.success(value.get())); }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(s -> from.apply(s).flatMap(this::write), o -> read(o).flatMap(to));
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }
    default Codec<List<A>> listOf() {
        return of(list -> all(list, this::write).map(l -> l), o -> o instanceof List<?> l ? all(l, this::read) : DataResult.error(() -> "Not a list: " + o));
    }
    private static <E, R> DataResult<List<R>> all(List<E> in, Function<? super E, DataResult<R>> f) {
        List<R> out = new ArrayList<>();
        for (E e : in) {
            DataResult<R> r = f.apply(e);
            if (r.isError()) return r.map(x -> null);
            out.add(r.getOrThrow());
        }
        return DataResult.success(out);
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((a, map) -> write(a).map(v -> { map.put(name, v); return map; }),
                map -> map.containsKey(name) ? read(map.get(name)) : DataResult.error(() -> "No key " + name + " in " + map));
    }
    // A missing field decodes to the default; the default is not written.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>((a, map) -> Objects.equals(a, defaultValue) ? DataResult.success(map) : field.encode(a, map),
                map -> map.containsKey(name) ? field.decode(map) : DataResult.success(defaultValue));
    }
}

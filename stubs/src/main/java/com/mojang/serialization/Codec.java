// Stand-in for DataFixerUpper's Codec (values pass through plain Java maps, lists, strings and numbers), with DataResult nested.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public record Codec<A>(Function<A, Object> enc, Function<Object, A> dec) {
	public static final Codec<Boolean> BOOL = new Codec<>(b -> b, o -> (Boolean) o);
	public static final Codec<String> STRING = new Codec<>(s -> s, o -> (String) o);

	public DataResult<A> parse(JsonOps ops, com.google.gson.JsonElement in) {
		try {
			return new DataResult<>(dec.apply(ops.toJava(in)), null);
		} catch (RuntimeException e) {
			return new DataResult<>(null, e.toString());
		}
	}
	public static Codec<Integer> intRange(int min, int max) {
		// In this stub, encoding passes any integer through unchecked, unlike DataFixerUpper's
		// intRange, which also gives an error for out-of-range values when encoding.
		return new Codec<>(i -> i, o -> {
			int v = ((Number) o).intValue();
			if (v < min || v > max) throw new IllegalArgumentException("Out of range: " + v);
			return v;
		});
	}
	public static <A> Codec<A> unit(Supplier<A> v) { return new Codec<>(a -> Map.of(), o -> v.get()); }
	public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return new Codec<>(s -> enc.apply(from.apply(s)), o -> to.apply(dec.apply(o)));
	}
	public Codec<List<A>> listOf() { return new Codec<>(l -> l.stream().map(enc).toList(), o -> ((List<?>) o).stream().map(dec).toList()); }
	public MapCodec<A> fieldOf(String n) {
		return new MapCodec<>((a, m) -> m.put(n, enc.apply(a)), m -> dec.apply(Objects.requireNonNull(m.get(n), () -> "No key " + n)));
	}
	public MapCodec<A> optionalFieldOf(String n, A d) {
		return new MapCodec<>((a, m) -> { if (!d.equals(a)) m.put(n, enc.apply(a)); }, m -> m.containsKey(n) ? dec.apply(m.get(n)) : d);
	}
	public record DataResult<R>(R value, String error) {
		public boolean isError() { return error != null; }
		public R getOrThrow() {
			if (isError()) throw new IllegalStateException(error);
			return value;
		}
	}
}

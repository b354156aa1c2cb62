// Stand-in for DataFixerUpper's RecordCodecBuilder, with its Function3 and Function4 nested.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {
	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> b) { return mapCodec(b).codec(); }
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> b) { return b.apply(new Instance<>()).codec(); }
	/**
	 * Encoding and decoding work on plain maps here, with no DataResult as DataFixerUpper uses.
	 */
	static <O, R> RecordCodecBuilder<O, R> all(Function<Object[], R> f, RecordCodecBuilder<O, ?>[] fs) {
		return new RecordCodecBuilder<>(null, new MapCodec<>((r, m) -> {
			for (var x : fs) ((MapCodec<Object>) x.codec).enc().accept(x.getter.apply((O) r), m);
		}, m -> f.apply(java.util.Arrays.stream(fs).map(x -> x.codec.dec().apply(m)).toArray())));
	}

	/**
	 * group stops at four fields here, while DataFixerUpper's Instance goes up to sixteen.
	 */
	public static final class Instance<O> {
		public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
		public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
			return new P3<>(a, b, c);
		}
		public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
			return new P4<>(a, b, c, d);
		}
	}
	public record P1<O, A>(RecordCodecBuilder<O, ?>... f) {
		/**
		 * The Instance argument is ignored here, as it is in P2 to P4.
		 */
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function<A, R> g) { return all(v -> g.apply((A) v[0]), f); }
	}
	public record P2<O, A, B>(RecordCodecBuilder<O, ?>... f) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, BiFunction<A, B, R> g) { return all(v -> g.apply((A) v[0], (B) v[1]), f); }
	}
	public record P3<O, A, B, C>(RecordCodecBuilder<O, ?>... f) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function3<A, B, C, R> g) { return all(v -> g.apply((A) v[0], (B) v[1], (C) v[2]), f); }
	}
	public record P4<O, A, B, C, D>(RecordCodecBuilder<O, ?>... f) {
		public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function4<A, B, C, D, R> g) {
			return all(v -> g.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), f);
		}
	}
	public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
	public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
}

// Stand-in for Minecraft's StreamCodec.
package net.minecraft.network.codec;

import com.mojang.serialization.codecs.RecordCodecBuilder.*;
import java.util.function.*;

public interface StreamCodec<B, V> {
	V decode(B b);
	void encode(B b, V v);

	static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> e, Function<B, V> d) {
		return new StreamCodec<>() {
			public V decode(B b) { return d.apply(b); }
			public void encode(B b, V v) { e.accept(b, v); }
		};
	}
	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		return of((b, o) -> encode(b, from.apply(o)), b -> to.apply(decode(b)));
	}
	static <B, C, P, Q> StreamCodec<B, C> composite(StreamCodec<? super B, P> c1, Function<C, P> g1, StreamCodec<? super B, Q> c2, Function<C, Q> g2, BiFunction<P, Q, C> f) {
		return composite(c1, g1, c2, g2, of((b, v) -> {}, b -> null), c -> null, (p, q, r) -> f.apply(p, q));
	}
	static <B, C, P, Q, R> StreamCodec<B, C> composite(StreamCodec<? super B, P> c1, Function<C, P> g1, StreamCodec<? super B, Q> c2, Function<C, Q> g2, StreamCodec<? super B, R> c3, Function<C, R> g3, Function3<P, Q, R, C> f) {
		return composite(c1, g1, c2, g2, c3, g3, of((b, v) -> {}, b -> null), c -> null, (p, q, r, s) -> f.apply(p, q, r));
	}
	static <B, C, P, Q, R, S> StreamCodec<B, C> composite(StreamCodec<? super B, P> c1, Function<C, P> g1, StreamCodec<? super B, Q> c2, Function<C, Q> g2,
			StreamCodec<? super B, R> c3, Function<C, R> g3, StreamCodec<? super B, S> c4, Function<C, S> g4, Function4<P, Q, R, S, C> f) {
		return of((b, c) -> { c1.encode(b, g1.apply(c)); c2.encode(b, g2.apply(c)); c3.encode(b, g3.apply(c)); c4.encode(b, g4.apply(c)); },
				b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b)));
	}
}

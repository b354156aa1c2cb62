// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) { this.value = value; this.message = message; }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return Optional.ofNullable(message).map(Error::new); }
    public boolean isError() { return message != null; }
    public R getOrThrow() {
        if (message != null) throw new IllegalStateException(message.get());
        return value;
    }
    public <U> DataResult<U> map(Function<? super R, ? extends U> f) { return message == null ? success(f.apply(value)) : error(message); }
    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<? extends U>> f) {
        DataResult<? extends U> next = message == null ? f.apply(value) : error(message);
        return new DataResult<>(next.value, next.message);
    }
    public String toString() { return message == null ? "Success[" + value + "]" : "Error[" + message.get() + "]"; }

    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() { return messageSupplier.get(); }
    }
}

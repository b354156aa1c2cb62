// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T fromJava(Object value);
    Object toJava(T input);
}

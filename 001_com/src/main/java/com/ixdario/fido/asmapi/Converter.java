/*
 * A single-method contract that maps a value and an int to a value of the same type.
 */
package com.ixdario.fido.asmapi;

public interface Converter<T> {
    T convert(T t, int i);
}

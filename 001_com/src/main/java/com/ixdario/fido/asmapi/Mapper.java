package com.ixdario.fido.asmapi;

/**
 * A callback type parameterized by an input type {@code T1} and a result type {@code T2}.
 */
public interface Mapper<T1, T2> {
}

/*
 * Two-argument function whose apply may throw any Throwable, checked or unchecked.
 */
package com.ixdario.fido.asmapi;

@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {

    R apply(T1 first, T2 second) throws Throwable;
}

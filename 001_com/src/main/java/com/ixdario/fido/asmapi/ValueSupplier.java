/*
 * Overrides get() without a throws clause, so it throws no checked exceptions.
 */
package com.ixdario.fido.asmapi;

@FunctionalInterface
public interface ValueSupplier<T> extends ThrowingSupplier<T> {

    /**
     * @return a value
     */
    @Override
    T get();
}

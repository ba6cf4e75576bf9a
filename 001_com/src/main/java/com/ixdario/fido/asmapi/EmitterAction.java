/*
 * Single-method callback given a DisposableEmitter; it may throw any Throwable.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface EmitterAction<T> {

    /**
     * @throws Throwable on error
     */
    void subscribe(@NonNull DisposableEmitter<T> emitter) throws Throwable;
}

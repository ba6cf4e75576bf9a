package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * Called with an emitter to push values of type T.
 *
 * @param <T> the value type pushed
 */
@FunctionalInterface
public interface EmitterSource<T> {

    /**
     * @param emitter the emitter to push values to
     * @throws Throwable on error
     */
    void subscribe(@NonNull ValueEmitter<T> emitter) throws Throwable;
}

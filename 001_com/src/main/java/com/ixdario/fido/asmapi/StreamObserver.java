package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * Receives push-based notifications.
 *
 * @param <T>
 *            the value type
 */
public interface StreamObserver<T> {
    /**
     * Receives a single value from the stream.
     *
     * @param t
     *            the emitted value
     */
    void onNext(@NonNull T t);

    /**
     * Receives a Throwable from the stream.
     *
     * @param e
     *            the throwable
     */
    void onError(@NonNull Throwable e);

    /**
     * Called if the stream successfully completes.
     */
    void onComplete();
}

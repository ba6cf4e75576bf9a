package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * A single abstract method, so a lambda can supply the work run on each subscription.
 */
@FunctionalInterface
public interface SubscribeAction<T> {

    /**
     * Called on subscription.
     *
     * @param emitter the emitter instance, never null
     */
    void subscribe(@NonNull SingleResultObserver<? super T> emitter);
}

package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class EmptyCompletable extends CompletableBase {

    /**
     * Holds no state, so one shared instance serves every subscriber.
     */
    public static final CompletableBase INSTANCE = new EmptyCompletable();

    @Override
    public void subscribeActual(CompletionObserver observer) {
        // Sends onSubscribe and then onComplete at once, so subscribers finish synchronously.
        EmptyDisposable.complete(observer);
    }
}

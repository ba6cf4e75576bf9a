package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * A {@link Completable} that when an {@link CompletableObserver} subscribes to it, will error without
 * emitting any item.
 */
public final class ErrorObservable extends Completable {

    public final Throwable error;

    /**
     * Construct an ErrorObservable with throwable.
     * @param throwable throwable
     */
    public ErrorObservable(Throwable throwable) {
        // The one throwable is kept and delivered again on every subscription.
        error = throwable;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // Each subscriber receives the stored error and never a completion.
        EmptyDisposable.error(error, observer);
    }
}

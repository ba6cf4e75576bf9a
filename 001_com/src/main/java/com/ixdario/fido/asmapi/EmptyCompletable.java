/*
 * A shared Completable that finishes at once: each subscriber receives an empty disposable and
 * then onComplete, and no work is done.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class EmptyCompletable extends Completable {

    public static final Completable INSTANCE = new EmptyCompletable();

    @Override
    public void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}

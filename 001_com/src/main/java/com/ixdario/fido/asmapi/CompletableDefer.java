/*
 * Completable that waits until subscription to create its real source. Each subscriber triggers a
 * fresh supplier call and is then attached directly to the source that call returns.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.CompletableSource;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Supplier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Objects;

public final class CompletableDefer extends Completable {

    public final Supplier<? extends CompletableSource> supplier;

    public CompletableDefer(Supplier<? extends CompletableSource> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        CompletableSource c;

        // A null result or any exception from the supplier reaches the observer as an error signal
        // instead of being thrown. Fatal errors are rethrown first.
        try {
            c = Objects.requireNonNull(supplier.get(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        c.subscribe(observer);
    }

}

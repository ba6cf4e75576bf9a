/*
 * Runs a Callable once per subscriber and delivers its single non-null result, or its failure, to
 * that subscriber. get() calls the same Callable directly, and each call invokes it again, with no
 * result kept between calls or subscriptions.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends ObservableResult<T> implements ThrowingSupplier<T> {

    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        // onSubscribe is called before the Callable runs so the observer can dispose first, in
        // which case the Callable is never invoked.
        DeferredScalarDisposable<T> d = new DeferredScalarDisposable<T>(observer);
        observer.onSubscribe(d);

        if (d.isDisposed()) {
            return;
        }

        T value;
        try {
            // A null result becomes a NullPointerException carrying this message and takes the
            // error path below.
            value = ExceptionHelper.nullCheck(callable.call(), "Callable returned a null value.");
        } catch (Throwable ex) {
            ExceptionWrapper.throwIfFatal(ex);
            // If the observer disposed while the call was running, the error goes to
            // RxErrorHandler instead of the observer.
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                RxErrorHandler.onError(ex);
            }
            return;
        }
        d.complete(value);
    }

    @Override
    public T get() throws Throwable {
        return ExceptionHelper.nullCheck(callable.call(), "The Callable returned a null value.");
    }
}

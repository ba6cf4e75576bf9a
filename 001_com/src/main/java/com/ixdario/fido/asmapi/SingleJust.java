/*
 * A Single that hands each subscriber the stored value at once, synchronously, during subscribe.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;
public final class SingleJust<T> extends Single<T> {
    public final T value;
    public SingleJust(T value) {
        this.value = value;
    }


    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // The Disposable is already disposed because there is nothing left to cancel once the
        // value is delivered.
        observer.onSubscribe(io.reactivex.rxjava3.disposables.Disposable.disposed());
        observer.onSuccess(value);
    }
}

/*
 * Shared singleton Observable that emits no items: each subscriber is completed at once, and as a
 * value supplier it yields null.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class EmptyObservable
        extends Observable<Object> implements ValueSupplier<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(Observer2<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object get() {
        return null;
    }
}

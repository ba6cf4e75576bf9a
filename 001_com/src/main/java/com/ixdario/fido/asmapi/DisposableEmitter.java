/*
 * StreamObserver extension for an emitter that reports whether it is disposed and can have a
 * Cancellable or an RxJava Disposable attached, each allowed to be null.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.annotations.Nullable;

public abstract interface DisposableEmitter<T> extends StreamObserver<T> {
    public abstract boolean isDisposed();

    public abstract void setCancellable(@Nullable Cancellable cancellable);

    public abstract void setDisposable(@Nullable Disposable paramDisposable);
}

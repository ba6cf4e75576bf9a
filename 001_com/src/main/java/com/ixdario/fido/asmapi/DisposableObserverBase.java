package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.internal.util.EndConsumerHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase
        implements CompletionObserver, Disposable {

    /**
     * Holds the upstream Disposable; set once, then swapped for the DISPOSED marker on dispose.
     */
    public final AtomicReference<Disposable> disposableRef = new AtomicReference<>();

    public void onStart() {
    }

    /**
     * Cancels the Disposable (if any) in an atomic fashion.
     */
    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposableRef);
    }

    /**
     * Returns true if this DisposableObserver is disposed.
     *
     * @return true if this DisposableObserver is disposed
     */
    @Override
    public final boolean isDisposed() {
        return disposableRef.get() == DisposableHelper.DISPOSED;
    }


    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // onStart runs only when setOnce stores d, so a rejected second onSubscribe never calls
        // it.
        if (EndConsumerHelper.setOnce(disposableRef, d, getClass())) {
            onStart();
        }
    }

}

/*
 * Latch-based observer that lets a caller block until an asynchronous source completes, then
 * returns the stored value or throws the stored error. The latch starts at one and onComplete
 * releases it. blockingGet waits on the latch before reading value and error. dispose marks the
 * observer and forwards to the upstream handle, and onSubscribe cancels a handle that arrives
 * after dispose already ran.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * An Observer and Disposable implementation that enables blocking subscribes with
 * dispose support as well as bridging asynchronous events back into a blocking context.
 */
public abstract class BlockingFutureObserver<T> extends CountDownLatch
        implements Observer2<T>, Disposable {

    public T value;

    public Throwable error;

    public Disposable upstream;

    public volatile boolean disposed;

    public BlockingFutureObserver() {
        super(1);
    }

    @Override
    public final void dispose() {
        disposed = true;
        Disposable s = upstream;
        if (s != null) {
            s.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void onSubscribe(Disposable s) {
        upstream = s;
        // Covers dispose being called before the upstream arrived, so the new handle is cancelled
        // at once.
        if (disposed) {
            s.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }



    public final T blockingGet() {
        // The wait is skipped when the latch has already reached zero.
        if (getCount() != 0) {
            try {
                BlockingGuard.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // An interrupted wait cancels the upstream before throwing, so the source stops
                // working for a caller who has left.
                dispose();
                throw ExceptionHelper.g(ex);
            }
        }

        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.g(e);
        }
        return value;
    }
}

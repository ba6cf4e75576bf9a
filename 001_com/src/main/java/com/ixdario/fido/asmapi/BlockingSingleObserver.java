/*
 * Turns one asynchronous result into a blocking call. A latch with a count of one is released by
 * onSuccess, onError or onComplete. blockingGet waits on that latch, then rethrows the stored
 * error or returns the stored value. The disposed flag and the stored upstream let dispose reach
 * the upstream whether it is called before or after onSubscribe.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.internal.util.BlockingHelper;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver<T> extends CountDownLatch implements SingleResultObserver<T>, CompletableObserver, SingleObserver<T> {
    public T value;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean disposed;

    public BlockingSingleObserver() {
        // The count is one because a single terminal signal is expected, and each terminal
        // callback counts it down.
        super(1);
    }

    /**
     * Returns the received value or throws the received error, blocking
     * if necessary.
     *
     * @return the received value
     */
    public T blockingGet() {
        // A count of zero means a signal has already arrived, so the value or error is read
        // without waiting.
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // Interruption abandons the wait, so the upstream is disposed before the exception
                // is rethrown.
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }

        Throwable ex = error;
        if (ex != null) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        // After onComplete the value is still unset, so a completable source yields null here.
        return value;
    }

    public void dispose() {
        disposed = true;
        Disposable upstream;
        if ((upstream = this.upstream) != null) {
            upstream.dispose();
        }
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        countDown();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstream = d;
        // Covers dispose being called before the subscription arrived.
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        countDown();
    }
}

/*
 * Sits between an upstream source and a downstream Observer. It runs onSubscribeAction when the
 * upstream Disposable arrives and onDisposeAction on the first dispose(). Items pass straight
 * through. The upstream field doubles as state: onError, onComplete or dispose() set it to
 * DisposableHelper.DISPOSED, so only the first of them takes effect.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class CallbackObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T>        downstream;
    public final Consumer<? super Disposable>      onSubscribeAction;
    public final ThrowingRunnable              onDisposeAction;

    /**
     * Null until onSubscribe, then the upstream Disposable, then DISPOSED once a terminal event or
     * dispose() has run.
     */
    public Disposable upstream;

    public CallbackObserver(Observer<? super T> downstream, Consumer<? super Disposable> onSubscribeAction, ThrowingRunnable onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeAction = onSubscribeAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            onSubscribeAction.accept(d);
        } catch (Throwable ex) {
            // Fatal errors are rethrown. Any other failure disposes d and reaches the downstream
            // via EmptyDisposable.error, which still calls onSubscribe before onError.
            Exceptions.throwIfFatal(ex);
            d.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }

        // validate rejects a second subscription: if upstream is already set, it disposes d,
        // reports to RxJavaPlugins and returns false.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T item) {
        downstream.onNext(item);
    }

    @Override
    public void onError(Throwable ex) {
        Disposable current = upstream;
        // An error arriving after termination or dispose goes to the global RxJavaPlugins handler,
        // not the downstream.
        if (current != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(ex);
        } else {
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onComplete() {
        Disposable current = upstream;
        if (current != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        Disposable current = upstream;
        if (current != DisposableHelper.DISPOSED) {
            // mark disposed, run the dispose action, then dispose the upstream
            upstream = DisposableHelper.DISPOSED;
            // DISPOSED is already set, so a dispose() re-entered from the action returns at once.
            // An action failure is only reported, so current.dispose() still runs.
            try {
                onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            current.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}

/*
 * Wraps a Completable source so that callbacks run at each lifecycle point: subscribe, error,
 * completion, after termination, finally and dispose. subscribeActual puts a LifecycleObserver
 * between the source and the real observer, which runs the matching callback and then forwards the
 * signal. When a callback fails, a subscribe failure becomes an immediate error and termination
 * failures are merged into or replace the terminal signal. Failures in the finally and dispose
 * actions go to the RxJavaPlugins global handler, because by then no downstream signal is left to
 * carry them.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.CompletableSource;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class CompletableCallbacks extends Completable {
    public final CompletableSource source;
    public final Consumer<? super Disposable> onSubscribeConsumer;
    public final Consumer<? super Throwable> onErrorConsumer;
    public final ThrowingRunnable onCompleteAction;
    public final ThrowingRunnable onAfterTerminateAction;
    public final ThrowingRunnable onFinallyAction;
    public final ThrowingRunnable onDisposeAction;

    public CompletableCallbacks(CompletableSource source,
            Consumer<? super Disposable> onSubscribeConsumer,
            Consumer<? super Throwable> onErrorConsumer, ThrowingRunnable onCompleteAction,
            ThrowingRunnable onAfterTerminateAction,
            ThrowingRunnable onFinallyAction,
            ThrowingRunnable onDisposeAction) {

        this.source = source;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
        this.onFinallyAction = onFinallyAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // Each subscription gets a new LifecycleObserver, so the upstream field is never shared
        // between subscribers.
        source.subscribe(new LifecycleObserver(observer));
    }

    public final class LifecycleObserver implements CompletableObserver, Disposable {

        public final CompletableObserver downstream;

        public Disposable upstream;

        public LifecycleObserver(CompletableObserver actual) {
            this.downstream = actual;
        }

        public void runFinally() {
            try {
                onFinallyAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribeConsumer.accept(d);
            } catch (Throwable e) {
                // The upstream is disposed and marked DISPOSED so that its later signals are
                // dropped or sent to the global handler, and downstream receives an empty
                // disposable followed by this error.
                Exceptions.throwIfFatal(e);
                d.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(e, downstream);
                return;
            }

            // validate accepts only the first disposable; a second onSubscribe disposes the
            // newcomer and reports a protocol error instead of replacing upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only a failing subscribe callback sets DISPOSED, because dispose() leaves the real
            // upstream in this field; downstream has already had an error in that case.
            if (upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
                return;
            }
            try {
                onErrorConsumer.accept(e);
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Downstream gets a CompositeException of the original and the callback error; if
                // the error callback throws, the after-terminate action is skipped.
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
            runFinally();
        }

        @Override
        public void onComplete() {
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                onCompleteAction.run();
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A throwing completion or after-terminate action turns completion into onError,
                // and this path returns before runFinally, so the finally action does not run.
                downstream.onError(e);
                return;
            }

            downstream.onComplete();
            runFinally();
        }

        @Override
        public void dispose() {
            try {
                // A failure here is only reported globally, so upstream is still disposed.
                onDisposeAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}

/*
 * Turns an EmitterSource2 into a Completable that ignores every item and only passes on how the
 * stream ends. subscribeActual subscribes the source with an adapter observer that forwards
 * onError and onComplete to the CompletableObserver. The adapter itself is the Disposable handed
 * downstream, so disposing downstream disposes the upstream received in onSubscribe.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
public final class CompletableAdapter<T> extends Completable {
    public final EmitterSource2<T> source;
    public CompletableAdapter(EmitterSource2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver co) {
        source.subscribeTo(new CompletableAdapterObserver<T>(co));
    }

    public static final class CompletableAdapterObserver<T> implements Observer<T>, Disposable {
        public final CompletableObserver downstream;
        public Disposable upstream;
        public CompletableAdapterObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }
        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // Passing this rather than d sends downstream disposal through the adapter to the
            // stored upstream.
            downstream.onSubscribe(this);
        }
        /**
         * Items are discarded on purpose; only termination reaches the CompletableObserver.
         */
        @Override
        public void onNext(T t) {
        }
        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }
        @Override
        public void onComplete() {
            downstream.onComplete();
        }
        /**
         * upstream is set only in onSubscribe, so dispose and isDisposed need onSubscribe to have
         * run first.
         */
        @Override
        public void dispose() {
            upstream.dispose();
        }
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}

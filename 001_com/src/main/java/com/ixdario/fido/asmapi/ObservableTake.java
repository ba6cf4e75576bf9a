/*
 * Passes at most count items from an upstream source to an observer, then completes and disposes
 * upstream. TakeObserver sits between the two and counts down remaining on each item. The done
 * flag stops further items, and a second terminal signal after completion or error goes to
 * RxJavaPlugins.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class ObservableTake<T> extends AbstractObservable<T, T> {
    public final long count;

    public ObservableTake(ObservableSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new TakeObserver<>(t, count));
    }

    /**
     * Serves as both the upstream observer and the Disposable handed downstream, so downstream
     * dispose and isDisposed calls reach the upstream disposable.
     */
    public static final class TakeObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public long remaining;

        public Disposable upstream;

        public boolean done;

        public TakeObserver(Observer<? super T> actual, long count) {
            this.downstream = actual;
            this.remaining = count;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // With a count of zero, downstream receives only an empty completion. The upstream
                // subscription is disposed at once.
                if (remaining == 0) {
                    this.done = true;
                    d.dispose();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }

        /**
         * Trace with count 2. The first item sees r=2, leaves remaining at 1 and is emitted. The
         * second sees r=1, leaves remaining at 0 and is emitted, then onComplete runs. The item is
         * emitted before completion so the last allowed value is not lost.
         */
        @Override
        public void onNext(T t) {
            if (!done) {
                long r = remaining;
                remaining = r - 1;

                if (r > 0) {
                    boolean stop = remaining == 0;

                    downstream.onNext(t);

                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;

            upstream.dispose();
            downstream.onError(t);
        }

        /**
         * The done check makes completion idempotent, because onNext may already have completed
         * before upstream sends its own onComplete.
         */
        @Override
        public void onComplete() {
            if (!done) {
                done = true;

                upstream.dispose();
                downstream.onComplete();
            }
        }
    }
}

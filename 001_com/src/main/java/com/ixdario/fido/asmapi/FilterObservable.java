/*
 * An RxJava operator that passes downstream only the items for which the predicate returns true.
 * subscribeActual wraps each subscriber in a FilterObserver and subscribes it to the source. In
 * normal mode, onNext tests each item. When fused, the consumer pulls items through poll, which
 * skips those that fail the test.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.observers.BasicFuseableObserver;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.annotations.Nullable;

public final class FilterObservable<T> extends AbstractObservable<T, T> {

    public final Predicate<? super T> predicate;

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {
        public final Predicate<? super T> predicate;

        public FilterObserver(Observer<? super T> observer, Predicate<? super T> predicate) {
            super(observer);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // With fusion active, sourceMode is nonzero and onNext only signals that items are
            // ready, so null is sent and the values are read through poll.
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }
            boolean passed;
            try {
                passed = this.predicate.test(t);
            } catch (Throwable error) {
                // A throwing predicate ends the stream through fail, which disposes the upstream
                // and sends onError.
                fail(error);
                return;
            }
            if (passed) {
                this.downstream.onNext(t);
            }
        }

        @Override
        @Nullable
        public T poll() throws Throwable {
            T item;
            // Keeps pulling until an item passes or the queue is empty; null means nothing is
            // ready right now.
            do {
                item = (T) this.qd.poll();
                if (item == null) {
                    break;
                }
            } while (!this.predicate.test(item));
            return item;
        }

        @Override
        public int requestFusion(int i) {
            // Boundary fusion is refused so the predicate doesn't move onto the consumer's thread.
            return transitiveBoundaryFusion(i);
        }
    }

    public FilterObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new FilterObserver<>(observer, this.predicate));
    }
}

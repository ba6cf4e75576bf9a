/*
 * RxJava Single operator that runs a consumer on each success value before passing the value
 * downstream. Subscribing wraps the observer in OnSuccessObserver, which forwards onSubscribe and
 * onError unchanged.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;

public final class SingleDoOnSuccess<T> extends Single<T> {

    public final SingleSource<T> source;

    public final Consumer<? super T> consumer;

    public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new OnSuccessObserver(observer));
    }

    public final class OnSuccessObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;

        public OnSuccessObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // The consumer runs first. If it throws, throwIfFatal rethrows fatal errors, any other
            // error goes to onError, and the value is never delivered, so downstream gets one
            // terminal signal.
            try {
                consumer.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                this.downstream.onError(ex);
                return;
            }

            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}

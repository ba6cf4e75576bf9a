/*
 * Turns an HttpCall into an Observable that emits one Response and then completes. For each
 * subscriber it runs a fresh clone of the call synchronously on the subscribing thread. Each
 * subscriber gets a CallDisposable whose dispose cancels that clone and stops further signals.
 * Errors thrown after completion, or thrown by onError itself, go to RxJavaPlugins.onError instead
 * of the observer.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Response;

public final class CallObservable<T> extends Observable<Response<T>> {
    public final HttpCall<T> call;


    public CallObservable(HttpCall<T> call) {
        this.call = call;
    }

    @Override public void subscribeActual(Observer<? super Response<T>> observer) {
        // Clone the call for each new observer.
        HttpCall<T> call = this.call.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        // Disposing inside onSubscribe stops here, before the call runs.
        if (disposable.isDisposed()) {
            return;
        }

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }
            if (!disposable.isDisposed()) {
                // terminated is set before onComplete, so an exception thrown from onComplete is
                // not sent as onError to an observer that has already completed.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    /**
     * Ties disposal to the cloned call. disposed is volatile because dispose may run on a
     * different thread from the one executing the call.
     */
    public static final class CallDisposable implements Disposable {
        public final HttpCall<?> call;
        public volatile boolean disposed;

        public CallDisposable(HttpCall<?> call) {
            this.call = call;
        }

        @Override public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}

package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The purchase client's Retrofit call adapter for RxJava 3 (the role of Retrofit's adapter-rxjava3, which this build
 * does not have): a service method returning {@code Observable<T>} runs the call on the given scheduler when it is
 * subscribed and emits the body (an HTTP error as {@link HttpException}), or the whole {@code Response<T>} when
 * that is the type asked for. Disposing cancels the call.
 */
public final class AsmBinderUtils extends CallAdapter.Factory {
    private final Scheduler scheduler;

    private AsmBinderUtils(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static AsmBinderUtils create(Scheduler scheduler) {
        return new AsmBinderUtils(scheduler);
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            return new RxCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType), true, scheduler);
        }
        return new RxCallAdapter<>(observableType, false, scheduler);
    }

    private static final class RxCallAdapter<R> implements CallAdapter<R, Observable<?>> {
        private final Type responseType;
        private final boolean wholeResponse;
        private final Scheduler scheduler;

        RxCallAdapter(Type responseType, boolean wholeResponse, Scheduler scheduler) {
            this.responseType = responseType;
            this.wholeResponse = wholeResponse;
            this.scheduler = scheduler;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<?> adapt(Call<R> call) {
            Observable<?> observable = Observable.<Object>create(emitter -> {
                Call<R> running = call.clone();
                emitter.setDisposable(Disposable.fromRunnable(running::cancel));
                Response<R> response = running.execute();
                if (emitter.isDisposed()) {
                    return;
                }
                if (wholeResponse) {
                    emitter.onNext(response);
                } else if (response.isSuccessful() && response.body() != null) {
                    emitter.onNext(response.body());
                } else if (response.isSuccessful()) {
                    emitter.onError(new NullPointerException("Response body was null"));
                    return;
                } else {
                    emitter.onError(new HttpException(response));
                    return;
                }
                emitter.onComplete();
            });
            return observable.subscribeOn(scheduler);
        }
    }
}

/*
 * Mirrors RxJava's single-result observer shape: a subscription hook receiving a Disposable, plus
 * success and error callbacks, all with non-null arguments.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * 接收单个结果或错误的观察者。
 */
public interface SingleResultObserver<T> {
    public abstract void onSubscribe(@NonNull Disposable d);

    public abstract void onSuccess(@NonNull T value);

    public abstract void onError(@NonNull Throwable e);
}

package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * 只接收完成或错误终止信号的观察者。
 */
public interface CompletionObserver {

    /**
     * 上游成功完成时调用。
     */
    void onComplete();

    /**
     * 上游出错时调用。
     *
     * @param e 非 null 的错误。
     */
    void onError(@NonNull Throwable e);

    /**
     * 订阅时调用，提供可用于取消的 {@link Disposable}。
     *
     * @param d 非 null 的 {@link Disposable} 引用。
     */
    void onSubscribe(@NonNull Disposable d);

}

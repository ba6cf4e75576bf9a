package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;
/**
 * 目标事件源接口
 */
public interface ObservableSource<T> {
    /**
     * 订阅目标事件源
     *
     * @param observer Observer
     */
    void subscribe(Observer<? super T> observer);

    /**
     * 订阅目标事件源
     *
     * @param onNext Consumer
     * @return 解除订阅实例
     */
    Disposable subscribeWithDisposable(Consumer<? super T> onNext);
}

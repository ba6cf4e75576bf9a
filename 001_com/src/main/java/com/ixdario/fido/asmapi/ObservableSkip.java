/*
 * Drops the first skipCount items of an upstream Observable and relays the rest. subscribeActual
 * wraps each downstream observer in a SkipObserver, which counts down and forwards terminal events
 * and disposal unchanged.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * skip 返回从一个低偏移量开始，跳过一定数目的项目后的一个Observable发射的数据序列。
 * @param <T> 上游发射的数据类型
 */
public final class ObservableSkip<T> extends AbstractObservable<T, T> {
    /** 跳过项目的数量 */
    public final long skipCount;

    /**
     * 构造方法
     * @param watchableExecutorDomain 上游
     * @param skipCount long 跳过项目的数量
     */
    public ObservableSkip(
            ObservableSource<T> watchableExecutorDomain, long skipCount) {
        super(watchableExecutorDomain);
        this.skipCount = skipCount;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own SkipObserver, so every subscriber skips from the start
        // independently.
        source.subscribe(new SkipObserver<>(observer, skipCount));
    }

    /**
     * skip 具体实现
     * @param <T> 上游发射的数据类型
     */
    public static final class SkipObserver<T> implements Observer<T>, Disposable {
        /** 下游 */
        public final Observer<? super T> downstream;
        /** 剩余需要的项目的数量 */
        public long remaining;
        /** 上游 */
        public Disposable upstream;

        /**
         * 构造方法
         * @param downstream 下游
         * @param count long 需要的项目的数量
         */
        public SkipObserver(Observer<? super T> downstream, long count) {
            this.downstream = downstream;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Accepts only the first Disposable; a second onSubscribe is rejected and not
            // forwarded downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Counts down without emitting; with skipCount 2 and items a, b, c, only c reaches
            // downstream.
            if (remaining != 0L) {
                remaining--;
            } else {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors and completion pass through even while items are still being skipped.
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Forwards to the upstream Disposable set in onSubscribe, so onSubscribe must have run
            // first.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}

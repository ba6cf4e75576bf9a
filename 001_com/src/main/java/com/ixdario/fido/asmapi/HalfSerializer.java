/*
 * Lets one emitter and terminal signals from other threads share a downstream subscriber through a
 * wip counter and an AtomicThrowable. A terminal signal is delivered by whichever caller moves wip
 * off zero. If tryEmit is in the middle of onNext, its decrement leaves wip above zero and it
 * delivers the terminal itself.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

public final class HalfSerializer {

    public static void completeIfIdle(StreamSubscriber<?> s, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            error.tryTerminateConsumer(s);
        }
    }

    public static void errorAndTerminate(StreamSubscriber<?> s, Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        if (error.tryAddThrowableOrReport(ex)) {
            if (wip.getAndIncrement() == 0) {
                error.tryTerminateConsumer(s);
            }
        }
    }

    public static <T> boolean tryEmit(StreamSubscriber<? super T> downstream, T value, AtomicInteger wip, AtomicThrowable error) {
        // Returns false without emitting while another emission or a terminal holds wip, so that
        // value is dropped.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            downstream.onNext(value);

            if (wip.decrementAndGet() == 0) {
                return true;
            }

            error.tryTerminateConsumer(downstream);
        }

        return false;
    }
}

/*
 * Routes scheduler creation and lookup through two optional hooks. initScheduler calls the
 * Callable itself, or hands it to schedulerInitHook when that is set; in both paths a null result
 * throws. applyScheduler returns its argument unchanged unless schedulerHook is set, and then
 * returns that hook's result as is. Each volatile hook field is read once into a local, so a hook
 * swapped concurrently can't pass the null check and then be used as null.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.Callable;

public final class SchedulerHooks {
    public static volatile PropertyReader<Scheduler, Scheduler> schedulerHook;
    public static volatile PropertyReader<Callable<Scheduler>, Scheduler> schedulerInitHook;

    /**
     * Any Throwable from the hook, checked or unchecked, leaves through ExceptionWrapper.wrap.
     */
    public static <T, R> R applyHook(PropertyReader<T, R> function, T t) {
        try {
            return function.apply(t);
        } catch (Throwable th) {
            throw ExceptionWrapper.wrap(th);
        }
    }

    public static Scheduler applyInitHook(PropertyReader<Callable<Scheduler>, Scheduler> function, Callable<Scheduler> callable) {
        Scheduler scheduler = applyHook(function, callable);
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    public static Scheduler requireScheduler(Callable<Scheduler> callable) {
        // The null check sits inside the try, so its NullPointerException also goes through
        // ExceptionWrapper.wrap.
        try {
            Scheduler call = callable.call();
            if (call != null) {
                return call;
            }
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable th) {
            throw ExceptionWrapper.wrap(th);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> callable) {
        if (callable != null) {
            PropertyReader<Callable<Scheduler>, Scheduler> function = schedulerInitHook;
            if (function != null) {
                return applyInitHook(function, callable);
            }
            return requireScheduler(callable);
        }
        throw new NullPointerException("scheduler == null");
    }

    public static Scheduler applyScheduler(Scheduler scheduler) {
        if (scheduler != null) {
            PropertyReader<Scheduler, Scheduler> function = schedulerHook;
            if (function == null) {
                return scheduler;
            }
            return applyHook(function, scheduler);
        }
        throw new NullPointerException("scheduler == null");
    }
}

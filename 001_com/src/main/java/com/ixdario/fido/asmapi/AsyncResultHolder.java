/*
 * Passes one value from a producer to a waiting thread. setResult stores the field first and then
 * runs the FutureTask, so a caller blocked in awaitResult wakes up and reads the stored value. A
 * FutureTask runs only once, so a later setResult replaces the field without signalling again.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AsyncResultHolder<R> {
    public R result;
    // The task only signals completion; the value is delivered through setResult.
    public final FutureTask<R> task = new FutureTask<>(() -> (R) emptyResult());

    public static Object emptyResult() throws Exception {
        return null;
    }

    public R awaitResult(long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        this.task.get(timeout, timeUnit);
        return this.result;
    }

    public void setResult(R r) {
        this.result = r;
        this.task.run();
    }
}

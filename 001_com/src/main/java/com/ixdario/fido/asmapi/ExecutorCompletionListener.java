/*
 * Runs a LatchReleaseTask on the given executor when a task completes successfully. A failed
 * completion produces no callback at all.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener<TResult> implements TaskCompleteListener<TResult> {
    public final Object lock = new Object();
    public ResultListener<TResult> completionSource;
    public Executor executor;

    public ExecutorCompletionListener(Executor executor2, ResultListener<TResult> resultListener) {
        this.completionSource = resultListener;
        this.executor = executor2;
    }

    @Override
    public final void onComplete(Message2 message) {
        // An unsuccessful message is dropped here, so completionSource is never notified of
        // failures.
        if (message.isSuccessful()) {
            message.getResult();
            this.executor.execute(new LatchReleaseTask(this, message));
        }
    }
}

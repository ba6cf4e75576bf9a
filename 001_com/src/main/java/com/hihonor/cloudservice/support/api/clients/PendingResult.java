package com.hihonor.cloudservice.support.api.clients;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * PendingResult.
 * PendingResult:
 * This class is a part of the framework, no needs to care about.
 */

public abstract class PendingResult<R extends Result> {
    /**
     * Interface to await for the result.
     *
     * @return the result.
     */
    public abstract R await();

    /**
     * Interface to await for the result with a timeout.
     *
     * @param timeout the maximum time to wait.
     * @param unit    the time unit of the timeout.
     * @return the result.
     */
    public abstract R await(long timeout, TimeUnit unit);

    /**
     * Non-blocking counterpart of await. The result is handed to cb instead of being returned.
     */
    public abstract void setResultCallback(ResultCallback<R> cb);

    /**
     * Same as the other overload, but the caller chooses the looper that cb runs on.
     */
    public abstract void setResultCallback(Looper looper, ResultCallback<R> cb);

    /**
     * Interface to await for the result on any thread.
     *
     * @return the result.
     */
    public abstract R awaitOnAnyThread();

    /**
     * Interface to await for the result on any thread.
     *
     * @param timeout the maximum time to wait.
     * @param unit    the time unit of the timeout.
     * @return the result.
     */
    public abstract R awaitOnAnyThread(long timeout, TimeUnit unit);
}

/*
 * Handle to an asynchronous result that can be cancelled, polled or awaited.
 */
package com.huawei.hwid.cloudsettings.thread;

public abstract interface Future<T> {
    public abstract void cancel();

    public abstract T get();

    public abstract boolean isCancelled();

    public abstract boolean isDone();
}

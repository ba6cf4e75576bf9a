/*
 * Callback given a Future once its job has finished running.
 */
package com.huawei.hwid.cloudsettings.thread;

public abstract interface FutureListener<T> {
    public abstract void onFutureDone(Future<T> future);
}

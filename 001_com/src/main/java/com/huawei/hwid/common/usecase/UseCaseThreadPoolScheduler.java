/*
 * Runs use-case jobs on a thread pool and posts their results to a Handler, so callbacks run on
 * that handler's thread rather than the worker's. Two lazily created singletons exist: getInstance
 * delivers callbacks on the main looper, while getInstanceBackend switches its handler to a
 * dedicated HandlerThread so callbacks stay off the main thread. Both take their pool from
 * UseCaseThreadPool.getInstance.
 */
package com.huawei.hwid.common.usecase;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.huawei.hwid.common.threadpool.network.UseCaseThreadPool;
import com.huawei.hwid.common.usecase.UseCase.UseCaseCallback;
import com.huawei.hwid.common.util.log.LogX;

import java.util.concurrent.ThreadPoolExecutor;

public final class UseCaseThreadPoolScheduler implements UseCaseScheduler {
    public static final String TAG = "UseCaseThreadPoolScheduler";
    public static UseCaseThreadPoolScheduler instance = null;
    public static UseCaseThreadPoolScheduler instanceBackend = null;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String mForFindbugs = "for findbugs should be delete";
    public ThreadPoolExecutor mThreadPoolExecutor = UseCaseThreadPool.getInstance();

    public static UseCaseThreadPoolScheduler getInstance() {
        UseCaseThreadPoolScheduler useCaseThreadPoolScheduler;
        // Locks on the class object so concurrent first calls create only one instance; the same
        // lock guards instanceBackend.
        synchronized (UseCaseThreadPoolScheduler.class) {
            if (instance == null) {
                instance = new UseCaseThreadPoolScheduler();
            }
            useCaseThreadPoolScheduler = instance;
        }
        return useCaseThreadPoolScheduler;
    }

    public static UseCaseThreadPoolScheduler getInstanceBackend() {
        UseCaseThreadPoolScheduler useCaseThreadPoolScheduler;
        synchronized (UseCaseThreadPoolScheduler.class) {
            if (instanceBackend == null) {
                instanceBackend = new UseCaseThreadPoolScheduler();
                // Runs inside the lock, so no other caller of getInstanceBackend can obtain this
                // instance while it still posts to the main looper.
                instanceBackend.setBackendMode();
            }
            useCaseThreadPoolScheduler = instanceBackend;
        }
        return useCaseThreadPoolScheduler;
    }

    private void setBackendMode() {
        // The thread must be started before getLooper is called; this class never stops it.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.mHandler = new Handler(handlerThread.getLooper());
    }

    public void execute(Runnable runnable) {
        this.mThreadPoolExecutor.execute(runnable);
    }

    public void notifyResponse(final Bundle bundle, final UseCaseCallback useCaseCallback) {
        // Delivery is asynchronous: this returns at once, and with a null callback the posted task
        // only logs.
        this.mHandler.post(new Runnable() {
            public void run() {
                LogX.i(UseCaseThreadPoolScheduler.TAG, "notifyResponse " + UseCaseThreadPoolScheduler.this.mForFindbugs, true);
                if (useCaseCallback != null) {
                    useCaseCallback.onSuccess(bundle);
                }
            }
        });
    }

    public void onError(final Bundle bundle, final UseCaseCallback useCaseCallback) {
        this.mHandler.post(new Runnable() {
            public void run() {
                LogX.i(UseCaseThreadPoolScheduler.TAG, "onError " + UseCaseThreadPoolScheduler.this.mForFindbugs, true);
                if (useCaseCallback != null) {
                    useCaseCallback.onError(bundle);
                }
            }
        });
    }
}

/*
 * Scheduler that runs use cases on the executor obtained from UseCaseThreadPool.getInstance() and
 * posts results to callbacks through a Handler. There are two lazily created singletons.
 * getInstance() delivers on the main looper. getInstanceBackend() delivers on a dedicated
 * HandlerThread, so callbacks can do blocking work without tying up the UI thread. Both are
 * created under the class lock.
 */
package com.hihonor.hnid.common.usecase;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.hihonor.hnid.common.threadpool.network.UseCaseThreadPool;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.ThreadPoolExecutor;

public final class UseCaseThreadPoolScheduler implements UseCaseScheduler {
    private static final String TAG = "UseCaseThreadPoolScheduler";

    /**
     * Singleton that delivers results on the main looper.
     */
    private static UseCaseThreadPoolScheduler instance = null;

    /**
     * Singleton that delivers results on its own HandlerThread instead of the main looper.
     */
    private static UseCaseThreadPoolScheduler instanceBackend = null;

    private final String mForFindbugs = "for findbugs should be delete";

    private Handler mHandler;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    private UseCaseThreadPoolScheduler() {
        mHandler = new Handler(Looper.getMainLooper());
        mThreadPoolExecutor = UseCaseThreadPool.getInstance();
    }

    public static UseCaseThreadPoolScheduler getInstance() {
        synchronized (UseCaseThreadPoolScheduler.class) {
            if (instance == null) {
                instance = new UseCaseThreadPoolScheduler();
            }
            return instance;
        }
    }

    public static UseCaseThreadPoolScheduler getInstanceBackend() {
        synchronized (UseCaseThreadPoolScheduler.class) {
            if (instanceBackend == null) {
                instanceBackend = new UseCaseThreadPoolScheduler();
                // Runs inside the lock before the instance is returned, so no caller ever receives
                // the backend instance while it still holds the main-looper handler.
                instanceBackend.setBackendMode();
            }
            return instanceBackend;
        }
    }

    private void setBackendMode() {
        // The thread is named after TAG and started before its looper is read. One thread serves
        // every backend delivery, so callbacks run one at a time in post order.
        HandlerThread workerThread = new HandlerThread(TAG);
        workerThread.start();
        mHandler = new Handler(workerThread.getLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    @Override
    public void notifyResponse(final Bundle values, final UseCase.UseCaseCallback useCaseCallback) {
        // Posting means the callback always runs later on the handler's thread, even when this is
        // called from that thread. A null callback drops the result silently.
        mHandler.post(() -> {
            LogX.i(TAG, "notifyResponse " + mForFindbugs, true);
            if (useCaseCallback != null) {
                useCaseCallback.onSuccess(values);
            }
        });
    }

    @Override
    public void onError(final Bundle values, final UseCase.UseCaseCallback useCaseCallback) {
        mHandler.post(() -> {
            LogX.i(TAG, "onError " + mForFindbugs, true);
            if (useCaseCallback != null) {
                useCaseCallback.onError(values);
            }
        });
    }

    @Override
    public void onProcess(final Bundle values, final UseCase.UseCaseCallback useCaseCallback) {
        mHandler.post(() -> {
            LogX.i(TAG, "onProcess " + mForFindbugs, true);
            if (useCaseCallback != null) {
                useCaseCallback.onProcess(values);
            }
        });
    }
}

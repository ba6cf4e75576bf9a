/*
 * Runs a Runnable either on a shared thread pool taken from AvatarBitmapThreadPool or on the main
 * thread through a Handler bound to the main Looper.
 */
package com.hihonor.hnid.common.util;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.hnid.common.threadpool.AvatarBitmapThreadPool;

import java.util.concurrent.ThreadPoolExecutor;

public class ThreadSwitchUtil {
    private static final Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the class loads, so with() keeps using the pool instance returned at that
     * time.
     */
    private static final ThreadPoolExecutor threadPoolExecutor = getThreadPool();

    public static ThreadPoolExecutor getThreadPool() {
        return AvatarBitmapThreadPool.getInstance();
    }

    // 0 runs the task on the thread pool, 1 posts it to the main thread
    public static void with(int i, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // A null runnable, or any selector other than 0 or 1, drops the task silently.
        if (i == 0) {
            threadPoolExecutor.execute(runnable);
        } else if (i == 1) {
            mUIHandler.post(runnable);
        }
    }
}

package com.huawei.hwid.common.threadpool.auxiliary;

import com.huawei.hwid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @see CustomThreadPoolExecutor
 */
public class TrackerThreadPool extends CustomThreadPoolExecutor {
    /**
     * Name of the tracker thread pool
     */
    public static final String AUX_TRACKER_THREAD_POOL = "Hwid-Tracker-Pool";

    /**
     * Get instance of the tracker thread pool
     * @return TrackerThreadPool instance
     */
    public static TrackerThreadPool getInstance() {
        return SingletonContainer.SINGLETON;
    }

    /**
     * The holder class is initialized on the first getInstance call. Class initialization runs
     * once, even under concurrent calls.
     */
    private static class SingletonContainer {
        public static final TrackerThreadPool SINGLETON = new TrackerThreadPool();
    }

    private TrackerThreadPool() {
        // With no core threads and at most one thread, tasks run one at a time in queue order. An
        // idle worker ends after 10 seconds.
        super(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), AUX_TRACKER_THREAD_POOL);
    }
}

/*
 * Gives one shared executor for tracker work, created lazily by a holder class. Unlike the other
 * pools here, it passes 0 as its first size value and 1 as its second, with a 10-second time value
 * and an unbounded queue.
 */
package com.hihonor.hnid.common.threadpool.auxiliary;

import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TrackerThreadPool extends CustomThreadPoolExecutor {
    private static final String AUX_TRACKER_THREAD_POOL = "Hwid-Tracker-Pool";

    private TrackerThreadPool() {
        super(0, 1, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                AUX_TRACKER_THREAD_POOL);
    }

    public static TrackerThreadPool getInstance() {
        // Loading SingletonContainer here builds the pool exactly once, guarded by JVM class
        // initialization.
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        private static final TrackerThreadPool SINGLETON = new TrackerThreadPool();

        private SingletonContainer() {
        }
    }
}

/*
 * Gives the process one shared executor for avatar bitmap work. It hands 1, 1, a 10-second time
 * value, an unbounded queue and its pool name to the superclass.
 */
package com.hihonor.hnid.common.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AvatarBitmapThreadPool extends CustomThreadPoolExecutor {
    private static final String AVATAR_THREAD_POOL = "Avatar-Thread-Pool";

    private AvatarBitmapThreadPool() {
        super(1, 1, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                AVATAR_THREAD_POOL);
    }

    public static AvatarBitmapThreadPool getInstance() {
        // The holder class is first loaded here, so the pool is built only on first use. JVM class
        // initialization makes that happen once, even when calls race.
        return SingletonContainer.SINGLETON;
    }

    public static class SingletonContainer {
        private static final AvatarBitmapThreadPool SINGLETON = new AvatarBitmapThreadPool();

        private SingletonContainer() {
        }
    }
}

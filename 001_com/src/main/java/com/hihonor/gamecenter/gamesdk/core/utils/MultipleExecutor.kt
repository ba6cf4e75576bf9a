/*
 * Sends work to the main thread through a Handler, to a cached thread pool through executeTask and
 * submitTask, or to a fixed pool of four threads through newFixedExecutorTask. All three are
 * created when the object is first used, and both pools make their threads through
 * GameSDKThreadFactory. shutdown stops only the cached pool, and the executor rejects later
 * executeTask or submitTask calls.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object MultipleExecutor {
    private const val MAX_THREAD_NUM = 4
    private var mMainHandler: Handler? = Handler(Looper.getMainLooper())
    private var mNewFixedThreadPool: ExecutorService? = Executors.newFixedThreadPool(MAX_THREAD_NUM, GameSDKThreadFactory())
    private var mExecutorService: ExecutorService? = Executors.newCachedThreadPool(GameSDKThreadFactory())
    private const val TAG = "MultipleExecutor"
    private const val THREAD_NAME_PREFIX = "GameSDK-pool-"

    @JvmStatic
    fun runOnUiThread(r: Runnable) {
        // On the main thread the runnable runs at once and synchronously; from any other thread it
        // is queued and runs later.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            r.run()
        } else {
            mMainHandler?.post(r)
        }
    }

    fun executeTask(runnable: Runnable) {
        mExecutorService?.execute(runnable)
    }

    fun newFixedExecutorTask(runnable: Runnable) {
        mNewFixedThreadPool?.execute(runnable)
    }

    fun removeUiCallbacks(r: Runnable) {
        mMainHandler?.removeCallbacks(r)
    }

    fun runOnUiPostAtTime(r: Runnable, uptimeMillis: Long): Boolean {
        // Returns false when the handler refuses the post. uptimeMillis is on the
        // SystemClock.uptimeMillis scale.
        return mMainHandler?.postAtTime(r, uptimeMillis) == true
    }

    fun runOnUiPostDelayed(r: Runnable, delayMillis: Long): Boolean {
        return mMainHandler?.postDelayed(r, delayMillis) == true
    }

    fun shutdown() {
        mExecutorService?.shutdown()
    }

    fun <T> submitTask(callable: Callable<T>): Future<T> {
        return mExecutorService?.submit(callable) as Future<T>
    }

    class GameSDKThreadFactory : ThreadFactory {
        companion object {
            /**
             * This counter is shared by all factory instances, so each factory gets a distinct
             * pool number. The fixed pool is built before the cached one here, so it takes the
             * lower number.
             */
            private val poolNumber = AtomicInteger(1)
        }

        private val threadNumber = AtomicInteger(1)
        private val group: ThreadGroup
        private val namePrefix: String

        init {
            val s = System.getSecurityManager()
            group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
            namePrefix = THREAD_NAME_PREFIX + poolNumber.getAndIncrement() + "-thread-"
        }

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to keep pool threads non-daemon at normal priority.
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }
    }
}

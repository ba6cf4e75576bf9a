package com.hihonor.it.ips.cashier.common;

import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Use thread pools to catch disaster events
 * so that any failure of the task can be logged
 *
 */
public final class LoggingThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Define the constructor and pass in thread policies
     * @param queue the queue to use for holding tasks before they are executed. This
     *        queue will hold only the <tt>Runnable</tt> tasks submitted.
     * @param threadFactory the factory to use when the executor creates a new thread. 线程工厂
     * @param policy the handler to use when execution is blocked because the thread bounds
     *        and queue capacities are reached. 拒绝策略   任务的排队,线程的扩充。
     */
    public LoggingThreadPoolExecutor(
            BlockingQueue<Runnable> queue, ThreadFactory threadFactory,
            RejectedExecutionHandler policy) {
        // Core size is 5 and maximum is 10. Threads above 5 are only added when the queue refuses
        // a task, and they end after 60 seconds idle. With an unbounded queue the pool never grows
        // past 5.
        super(5, 10, 60, TimeUnit.SECONDS, queue, threadFactory, policy);
    }

    /**
     * Method invoked after the execution of the given Runnable task
     * @param runnable the runnable that has completed
     * @param throwable the exception that caused termination, or null if execution completed normally
     */
    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        // throwable is non-null only for exceptions escaping a plain Runnable. Tasks sent through
        // submit() keep their failure in the Future, so those failures are not logged here.
        if (throwable != null) {
            LogUtil.debug("ThreadPoolManager", "Thread pool task error:" + throwable);
        }
    }

    /**
     * Method invoked prior to executing the given Runnable task
     * @param thread the thread that will execute the task
     * @param runnable the task that will execute
     */
    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        // Runs on the worker thread just before each task and logs the task's toString().
        LogUtil.debug("ThreadPoolManager", "Starting thread pool task: " + runnable);
    }
}

package com.ixdario.fido.asmapi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pools: at most 4 concurrent HTTP tasks, with report tasks run one at a time in submission
 * order.
 */
public class HttpDnsExecutors {

    public ExecutorService httpExecutor;
    public ExecutorService reportExecutor;
    /**
     * One counter numbers both pools, so names interleave, for example httpdns-0, report-1,
     * httpdns-2. Threads are created lazily as tasks arrive.
     */
    public int threadCounter = 0;

    /**
     * 获取 HttpDnsExecutors 的单例实例
     *
     * @return HttpDnsExecutors 的单例实例
     */
    public static HttpDnsExecutors getInstance() {
        return HttpDnsExecutors.InstanceHolder.get();
    }

    /**
     * The JVM creates INSTANCE once, when this holder is first used.
     */
    public static class InstanceHolder {
        public static final HttpDnsExecutors INSTANCE = new HttpDnsExecutors();
        /**
         * 获取单例实例
         *
         * @return HttpDnsExecutors 的单例实例
         */
        public static HttpDnsExecutors get(){
            return InstanceHolder.INSTANCE;
        }
    }

    public HttpDnsExecutors() {
        httpExecutor = Executors.newFixedThreadPool(4, this::newHttpThread);
        reportExecutor = Executors.newSingleThreadExecutor(this::newReportThread);
    }

    /**
     * 创建新的 HTTP 线程
     *
     * @param runnable 线程要执行的任务
     * @return 新的线程
     */
    private synchronized Thread newHttpThread(Runnable runnable) {
        String newName = "httpdns-" + threadCounter++;
        return new Thread(runnable, newName);
    }

    /**
     * 创建新的报告线程
     *
     * @param runnable 线程要执行的任务
     * @return 新的线程
     */
    private synchronized Thread newReportThread(Runnable runnable) {
        String newName = "report-" + threadCounter++;
        return new Thread(runnable, newName);
    }

    /**
     * 执行 HTTP 任务
     *
     * @param runnable 要执行的任务
     */
    public void executeHttpTask(Runnable runnable) {
        // An exception thrown by the task is logged; it does not end the process.
        httpExecutor.execute(() -> runLogged(runnable));
    }

    private static void runLogged(Runnable runnable) {
        try {
            runnable.run();
        } catch (RuntimeException e) {
            HttpDnsLog.logError("HttpDnsExecutors", "task failed", e);
        }
    }

    /**
     * 执行报告任务
     *
     * @param runnable 要执行的任务
     */
    public void executeReportTask(Runnable runnable) {
        reportExecutor.execute(() -> runLogged(runnable));
    }

}

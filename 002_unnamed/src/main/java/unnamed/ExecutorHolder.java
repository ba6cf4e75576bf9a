/*
 * Builds a shared thread pool sized from the processor count and publishes it in the static
 * executor field. Each construction replaces that field; the nested holder constructs one instance
 * the first time it is used, so executor stays null until then.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorHolder {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public static final int corePoolSize = cpuCount;

    public static final int maxPoolSize = corePoolSize * 2;

    /**
     * The queue holds at most corePoolSize tasks, so with 4 processors at most 4 wait here while
     * the pool may grow to 8 threads. The discard policy drops rejected tasks instead of throwing.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(corePoolSize);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // Threads are numbered 1, 2, 3 and so on in the order they are created.
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, Strings.newBuilder("KitServiceThread #")
                .append(threadCount.getAndIncrement()).toString());
        }
    };

    public static ExecutorService executor;

    public Handler handler;

    public ExecutorHolder(ExecutorConfig config) {
        executor = new LoggingThreadPoolExecutor(this, corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS, workQueue,
            threadFactory, new ThreadPoolExecutor.DiscardPolicy());
    }

    public static class InstanceHolder {
        public static final ExecutorHolder instance = new ExecutorHolder(null);
    }

}

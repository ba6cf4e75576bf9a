/*
 * Thread pool that logs its active thread count, pool size and queue length after each task
 * submitted through execute.
 */
package unnamed;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoggingThreadPoolExecutor extends ThreadPoolExecutor {

    public LoggingThreadPoolExecutor(ExecutorHolder holder, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                     BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * Logging happens after super.execute, so the figures include the task just handed in. If the
     * rejection handler throws, nothing is logged. The counts are approximate snapshots, as
     * ThreadPoolExecutor reports them.
     */
    @Override
    public void execute(Runnable runnable) {
        super.execute(runnable);
        StringBuilder sb = Strings.newBuilder("ActiveCount=");
        sb.append(getActiveCount());
        sb.append("; poolSize = ");
        sb.append(getPoolSize());
        sb.append("; Queue = ");
        sb.append(getQueue().size());
        LogUtil.info("KitAssistantService_7.0.3.300", sb.toString());
    }
}

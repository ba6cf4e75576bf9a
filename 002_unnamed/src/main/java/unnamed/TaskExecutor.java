package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Single-thread pool that runs the analytics report tasks in order.
 */
public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();

    public final ExecutorService pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<>(1000));

    private TaskExecutor() {
    }

    /**
     * Runs a report task and keeps its failure from ending the pool's thread.
     */
    public static class TaskWrapper implements Runnable {
        private final ReportTask task;

        public TaskWrapper(ReportTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Exception e) {
                HiLog.error("TaskExecutor", "report task error: " + e.getClass().getSimpleName());
            }
        }
    }
}

/*
 * Holds a point-in-time set of thread pool figures as plain public fields, each read back through
 * a matching getter. An instance gets its values in one of two ways: set the public fields after
 * the no-argument constructor, or chain the Builder's with-methods and call build, which copies
 * the builder's fields into a new instance. Nothing is checked or derived on the way.
 */
package com.huawei.hwid.common.threadpool;

/**
 * Snapshot of the metrics of a thread pool
 *
 */
public class ThreadPoolMetrics {
    /**
     * Active count of the thread pool
     * @see java.util.concurrent.ThreadPoolExecutor#getActiveCount()
     */
    public int activeCount;

    /**
     * Completed task count of the thread pool
     * @see java.util.concurrent.ThreadPoolExecutor#getCompletedTaskCount()
     */
    public long completedTaskCount;

    /**
     * Core pool size of the thread pool
     * @see java.util.concurrent.ThreadPoolExecutor#getCorePoolSize()
     */
    public int corePoolSize;

    /**
     * Largest pool size of the thread pool
     * @see java.util.concurrent.ThreadPoolExecutor#getLargestPoolSize()
     */
    public int largestPoolSize;

    /**
     * Maximum pool size of the thread pool
     * @see java.util.concurrent.ThreadPoolExecutor#getMaximumPoolSize()
     */
    public int maximumPoolSize;

    /**
     * Task count of the thread pool
     * @see java.util.concurrent.ThreadPoolExecutor#getTaskCount()
     */
    public long taskCount;

    /**
     * Work queue size of the thread pool
     */
    public int workQueueSize;

    /**
     * Leaves every field at zero, so callers must fill the public fields directly.
     */
    public ThreadPoolMetrics() {

    }

    public int getActiveCount() {
        return activeCount;
    }

    public long getCompletedTaskCount() {
        return completedTaskCount;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public int getLargestPoolSize() {
        return largestPoolSize;
    }

    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public long getTaskCount() {
        return taskCount;
    }

    public int getWorkQueueSize() {
        return workQueueSize;
    }

    /**
     * Copies all seven builder fields by value when build runs, so later changes to the builder do
     * not alter this instance.
     */
    private ThreadPoolMetrics(Builder builder) {
        activeCount = builder.activeCount;
        completedTaskCount = builder.completedTaskCount;
        taskCount = builder.taskCount;
        corePoolSize = builder.corePoolSize;
        largestPoolSize = builder.largestPoolSize;
        maximumPoolSize = builder.maximumPoolSize;
        workQueueSize = builder.workQueueSize;
    }

    /**
     * Package-private, so only code in this package can create snapshots through it.
     */
    static class Builder {

            /**
             * These fields mirror the outer class's fields and start at zero, so any figure not
             * set through a with-method comes out as zero in the built snapshot.
             */
            public int activeCount;
            public long completedTaskCount;
            public int corePoolSize;
            public int largestPoolSize;
            public int maximumPoolSize;
            public long taskCount;
            public int workQueueSize;

            public Builder() {
            }

            /**
             * Can be called more than once; each call returns a separate snapshot of the builder's
             * current values.
             */
            public ThreadPoolMetrics build() {
                return new ThreadPoolMetrics(this);
            }

            /**
             * Each with-method stores its value and returns this builder so calls chain; setting
             * the same figure twice keeps the last value.
             */
            public Builder withActiveCount(int activeCount) {
                this.activeCount = activeCount;
                return this;
            }

            public Builder withCompletedTaskCount(long completedTaskCount) {
                this.completedTaskCount = completedTaskCount;
                return this;
            }

            public Builder withCorePoolSize(int corePoolSize) {
                this.corePoolSize = corePoolSize;
                return this;
            }

            public Builder withLargestPoolSize(int largestPoolSize) {
                this.largestPoolSize = largestPoolSize;
                return this;
            }

            public Builder withMaximumPoolSize(int maximumPoolSize) {
                this.maximumPoolSize = maximumPoolSize;
                return this;
            }

            public Builder withTaskCount(long taskCount) {
                this.taskCount = taskCount;
                return this;
            }

            public Builder withWorkQueueSize(int workQueueSize) {
                this.workQueueSize = workQueueSize;
                return this;
            }
        }
    }

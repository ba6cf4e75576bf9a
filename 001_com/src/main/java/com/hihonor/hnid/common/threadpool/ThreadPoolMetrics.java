/*
 * Holds a snapshot of thread pool counters. The values are set on the nested Builder and copied
 * into a new object by build. No method changes them afterwards, so each object keeps the numbers
 * it had when it was built.
 */
package com.hihonor.hnid.common.threadpool;

public class ThreadPoolMetrics {
    private int activeCount;

    private long completedTaskCount;

    private int corePoolSize;

    private int largestPoolSize;

    private int maximumPoolSize;

    private long taskCount;

    private int workQueueSize;

    public int getActiveCount() {
        return this.activeCount;
    }

    public long getCompletedTaskCount() {
        return this.completedTaskCount;
    }

    public int getCorePoolSize() {
        return this.corePoolSize;
    }

    public int getLargestPoolSize() {
        return this.largestPoolSize;
    }

    public int getMaximumPoolSize() {
        return this.maximumPoolSize;
    }

    public long getTaskCount() {
        return this.taskCount;
    }

    public int getWorkQueueSize() {
        return this.workQueueSize;
    }

    /**
     * Both constructors are private, so outside this class instances come only from Builder.build.
     */
    private ThreadPoolMetrics() {
    }

    /**
     * Copies all seven counters from the builder; the two task counts are long and the rest are
     * int, matching the getters.
     */
    private ThreadPoolMetrics(Builder builder) {
        this.activeCount = builder.activeCount;
        this.completedTaskCount = builder.completedTaskCount;
        this.taskCount = builder.taskCount;
        this.corePoolSize = builder.corePoolSize;
        this.largestPoolSize = builder.largestPoolSize;
        this.maximumPoolSize = builder.maximumPoolSize;
        this.workQueueSize = builder.workQueueSize;
    }

    /**
     * Any counter left unset through its with method stays zero in the built object.
     */
    public static class Builder {
        private int activeCount;

        private long completedTaskCount;

        private int corePoolSize;

        private int largestPoolSize;

        private int maximumPoolSize;

        private long taskCount;

        private int workQueueSize;

        /**
         * Each call makes a new object from the builder's current values, so the builder can be
         * changed and built again without touching objects already built.
         */
        public ThreadPoolMetrics build() {
            return new ThreadPoolMetrics(this);
        }

        /**
         * Every with method stores its value unchecked and returns this same builder so calls
         * chain, e.g. new Builder().withActiveCount(3).withTaskCount(40L).build() gives 3 and 40
         * with the other counters at 0.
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

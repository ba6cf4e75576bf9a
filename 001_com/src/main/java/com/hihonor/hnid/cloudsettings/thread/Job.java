package com.hihonor.hnid.cloudsettings.thread;

/**
 * A piece of background work that TaskExecuter runs; its result goes to the job's FutureListener.
 */
public interface Job<T> {
    T run(JobContext jc);
}

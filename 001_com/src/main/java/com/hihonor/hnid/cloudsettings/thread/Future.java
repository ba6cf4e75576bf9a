package com.hihonor.hnid.cloudsettings.thread;

/**
 * The handle of a submitted Job.
 */
public interface Future<T> {
    void cancel();

    T get();

    boolean isCancelled();

    boolean isDone();
}

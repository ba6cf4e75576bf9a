package com.hihonor.hnid.cloudsettings.thread;

/**
 * What a running Job can ask of its executor: whether it was cancelled.
 */
public interface JobContext {
    boolean isCancelled();
}

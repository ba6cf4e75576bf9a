package com.hihonor.hnid.cloudsettings.thread;

/**
 * Told when a submitted Job has finished.
 */
public interface FutureListener<T> {
    void onFutureDone(Future<T> future);
}

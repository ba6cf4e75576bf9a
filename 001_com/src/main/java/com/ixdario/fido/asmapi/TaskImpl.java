/*
 * A task that ends with one result or one exception and delivers it to listeners through
 * TaskExecutors.postToMain. Completion state, result, exception and both listener lists are
 * guarded by lock. A listener added before completion is queued and posted when an outcome is set.
 * One added after completion is posted at once if the outcome matches its kind, and dropped if it
 * does not. The first call that completes the task wins, and later setResult or setException calls
 * are ignored.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.List;

public final class TaskImpl<TResult> extends Task2<TResult> {

    public final Object lock = new Object();

    public final List<SuccessCallback> successListeners = new ArrayList<>();

    public final List<FailureCallback> failureListeners = new ArrayList<>();

    /**
     * Stays false after setResult with complete false, so a later setResult or setException can
     * still take effect.
     */
    public boolean complete;

    public TResult result;

    public Exception exception;

    public TaskImpl() {
    }

    /**
     * Reads exception when the posted callback runs, not when it was posted.
     */
    void notifyFailure(FailureCallback failureCallback) {
        if (failureCallback != null) {
            failureCallback.onFailure(exception);
        }
    }

    void notifySuccess(SuccessCallback success) {
        if (success != null) {
            success.onSuccess(result);
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Task2<TResult> addOnSuccessListener(SuccessCallback success) {
        synchronized (lock) {
            if (!complete) {
                successListeners.add(success);
                return this;
            }
        }
        // Runs outside the lock; once complete is true the outcome no longer changes, so checking
        // it again here gives the same answer.
        if (isSuccessful()) {
            TaskExecutors.postToMain(() -> notifySuccess(success));
        }
        return this;
    }

    @Override
    public Task2<TResult> addOnCanceledListener(FailureCallback failure) {
        synchronized (lock) {
            if (!complete) {
                failureListeners.add(failure);
                return this;
            }
        }
        // A completed task that failed posts the callback; a successful one drops it.
        if (complete && !isSuccessful()) {
            TaskExecutors.postToMain(() -> notifyFailure(failure));
        }
        return this;
    }

    @Override
    public void setResult(TResult value, boolean complete) {
        synchronized (lock) {
            if (!this.complete) {
                this.complete = complete;
                this.result = value;
                // Wakes any thread waiting on lock for the outcome.
                lock.notifyAll();
                for (SuccessCallback success : successListeners) {
                    if (success != null) {
                        try {
                            // Any exception from posting leaves setResult at once; the
                            // synchronized block still releases the lock, and listeners later in
                            // the list are not posted.
                            TaskExecutors.postToMain(() -> success.onSuccess(value));
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                if (complete) {
                    successListeners.clear();
                }
            }
        }
    }

    @Override
    public void setException(Exception exception) {
        synchronized (lock) {
            if (!this.complete) {
                this.complete = true;
                this.exception = exception;
                lock.notifyAll();
                for (FailureCallback failureCallback : failureListeners) {
                    try {
                        // isSuccessful takes the same lock again, which Java allows for the thread
                        // that already holds it. Passing a null exception makes the task count as
                        // successful, so no failure callback is posted.
                        if (!isSuccessful() && failureCallback != null) {
                            TaskExecutors.postToMain(() -> failureCallback.onFailure(exception));
                        }
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                // Failure listeners are always cleared here because setException always completes
                // the task.
                failureListeners.clear();
            }
        }
    }

}

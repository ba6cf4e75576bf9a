/*
 * Runs callables in the background on one shared message thread pool; the caller gets no result or
 * handle back.
 */
package com.hihonor.cloudservice.core.common.message;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public final class MessageExecutor {
    private static final ExecutorService EXECUTOR = ExecutorsUtil.getMessageThreadExecutor();

    private static final String TAG = "MessageExecutor";

    private MessageExecutor() {
    }

    public static <T> void execute(Callable<?> task) {
        if (task == null) {
            return;
        }
        try {
            // Wrapped in a FutureTask, so any exception the callable throws is stored in that
            // discarded task and is not logged here; only a failure to submit reaches the catch.
            EXECUTOR.execute(new FutureTask<>(task));
        } catch (Exception e) {
            LogX.e(TAG, "Thread-Pool exception when executing the In-App-Call task." + e.getMessage(), true);
        }
    }
}

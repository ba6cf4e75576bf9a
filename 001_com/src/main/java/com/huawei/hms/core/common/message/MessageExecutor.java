/*
 * Runs tasks on a single shared message thread pool. Each task is wrapped in a FutureTask, so an
 * exception thrown by the task is stored inside that wrapper and does not propagate on the pool
 * thread.
 */
package com.huawei.hms.core.common.message;

import com.huawei.hms.hutils.ExecutorsUtil;

import platform.core.service.framework.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

/**
 * 消息执行器
 *
 */
public final class MessageExecutor {
    public static final String TAG = "MessageExecutor";

    public static final ExecutorService EXECUTOR = ExecutorsUtil.getMessageThreadExecutor();

    public MessageExecutor() {
    }

    /**
     * 执行指定的任务
     *
     * @param callable 待执行的任务
     */
    public static <T> void execute(Callable<?> callable) {
        // A null task is ignored without logging.
        if (callable == null) {
            return;
        }

        FutureTask<?> futureTask = new FutureTask<>(callable);
        // If the pool refuses the task or fails, the error is logged and not thrown, so the caller
        // gets no signal.
        try {
            EXECUTOR.execute(futureTask);
        } catch (Exception e) {
            Logger.error(TAG, "Thread-Pool exception when executing the In-App-Call task.", e);
        }
    }
}

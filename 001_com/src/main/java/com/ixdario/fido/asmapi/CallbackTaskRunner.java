/*
 * Runs a Callable on a shared executor that is created on first use, and reports the outcome as
 * tasks handed to BackgroundExecutor2.post. Success posts a SuccessNotifyTask carrying the result.
 * A failure is turned into an error code and message and posted as an ErrorNotifyTask through
 * notifyError.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

/**
 * 异步执行任务，并回调结果
 *
 */
public class CallbackTaskRunner {
    public final Context context;

    public ResultHandler2 resultHandler;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CallbackTaskRunner(Context context) {
        this.context = context;
        resultHandler = new ResultHandler2();
    }

    /**
     * 执行异步任务，并返回结果
     *
     * @param callable   异步任务
     * @param callback 处理结果任务
     * @param <T>        结果类型
     */
    public final <T> void executeAsync(final Callable<T> callable, final ResultCallback3<T> callback) {
        Runnable task = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The instrumentation pre and post hooks bracket the work; the post hook runs
                // after the catch blocks, so it also runs after a handled failure.
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    // A failure in call() skips the success post; an ApiException is reported with
                    // its own code and message, and any other Exception with the internal error
                    // code and message from HonorPushErrorEnum.
                    T result = callable.call();
                    BackgroundExecutor2.post(new SuccessNotifyTask(CallbackTaskRunner.this, callback, result));
                } catch (ApiException e) {
                    notifyError(CallbackTaskRunner.this, callback, e.getErrorCode(), e.getMessage());
                } catch (Exception e) {
                    notifyError(CallbackTaskRunner.this, callback, HonorPushErrorEnum.ERROR_INTERNAL_ERROR.getErrorCode(),
                        HonorPushErrorEnum.ERROR_INTERNAL_ERROR.getMessage());
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };

        // 延迟创建共享线程池（双重检查）
        BackgroundExecutor2 backgroundExecutor = BackgroundExecutor2.INSTANCE;
        // Double-checked creation: the unlocked null check avoids taking the lock once the
        // executor exists, and the second check under the lock stops two racing callers from each
        // creating one.
        if (backgroundExecutor.executorService == null) {
            synchronized (backgroundExecutor.lock) {
                if (backgroundExecutor.executorService == null) {
                    backgroundExecutor.executorService = backgroundExecutor.createExecutor();
                }
            }
        }
        backgroundExecutor.executorService.execute(task);
    }

    /**
     * 回调错误结果
     *
     * @param runner 任务执行器
     * @param callback 处理结果任务
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    public static void notifyError(CallbackTaskRunner runner, ResultCallback3 callback, int errCode, String errMsg) {
        BackgroundExecutor2.post(new ErrorNotifyTask(runner, callback, errCode, errMsg));
    }
}

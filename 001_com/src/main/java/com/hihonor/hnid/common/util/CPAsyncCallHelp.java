/*
 * Runs a callback on the content-provider executor and blocks the caller until it returns or a
 * timeout passes. The caller's default value is returned when the callback is null, throws, times
 * out or the wait fails. One holder-created singleton owns the executor.
 */
package com.hihonor.hnid.common.util;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public final class CPAsyncCallHelp {
    private static final String TAG = "CPAsyncCallHelp";
    private static final int DEFAULT_TIMEOUT_THRESHOLD = 2;
    private final ExecutorService mExecutorService;

    private CPAsyncCallHelp() {
        mExecutorService = ExecutorsUtil.getContentProviderThreadExecutor();
    }

    public static CPAsyncCallHelp getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * A timed-out future is not cancelled, so the task may keep running on the executor; its
     * result is discarded.
     */
    private <T> T submitTask(Callable<T> callable, T defaultValue, int timeoutThreshold) {
        T result = defaultValue;
        try {
            Future<T> future = mExecutorService.submit(callable);
            result = future.get(timeoutThreshold, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogX.e(TAG, "submitTask error: " + e.getMessage(), true);
        }

        return result;
    }

    public <T> T doInBackground(final IAsyncCall<T> asyncCall, final T defaultVal) {
        // The default wait is 2 seconds.
        return doInBackground(asyncCall, defaultVal, DEFAULT_TIMEOUT_THRESHOLD);
    }

    public <T> T doInBackground(final IAsyncCall<T> asyncCall, final T defaultVal,
            int timeOutThreshold) {
        // Throwable is caught inside the task, so even errors from the callback return defaultVal
        // and never reach future.get.
        T result = submitTask(() -> {
            T tResult = defaultVal;
            if (asyncCall == null) {
                LogX.e(TAG, "asyncCall is null!", true);
            } else {
                try {
                    tResult = asyncCall.doAsyncCall();
                } catch (Throwable e) {
                    LogX.e(TAG, "doInBackground error:" + e.getMessage(), true);
                }
            }

            return tResult;
        }, defaultVal, timeOutThreshold);
        return result;
    }


    public interface IAsyncCall<T> {
        /**
         * 异步调用的函数
         *
         * @return 对应的返回类型
         */
        T doAsyncCall();
    }

    /**
     * The holder class creates the instance the first time getInstance reads INSTANCE.
     */
    public static final class SingleInstance {
        // 单例模式
        private static final CPAsyncCallHelp INSTANCE = new CPAsyncCallHelp();

        private SingleInstance() {
        }
    }
}

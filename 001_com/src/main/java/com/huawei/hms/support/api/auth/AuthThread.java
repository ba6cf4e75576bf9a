/*
 * Runs auth service tasks on the executor supplied by ExecutorsUtil. If submission throws, the
 * task is dropped and only an error is logged, so whatever callback it would have called never
 * runs.
 */
package com.huawei.hms.support.api.auth;

import com.huawei.hms.hutils.ExecutorsUtil;
import com.huawei.hms.support.logs.HMSLogh;

import java.util.concurrent.Executor;

public class AuthThread {
    private static final String TAG = "AuthThread";

    private static final Executor EXECUTOR = ExecutorsUtil.getAuthServiceThreadExecutor();

    public static void execute(Runnable runnable) {
        try {
            EXECUTOR.execute(runnable);
        } catch (Throwable ignore) {
            HMSLogh.e(TAG, "exception when execute runnable");
        }
    }
}

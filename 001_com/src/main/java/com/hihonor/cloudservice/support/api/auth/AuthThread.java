/*
 * Sends auth tasks to one static executor that is fetched once, when the class loads. Any
 * Throwable raised while submitting is logged rather than passed to the caller.
 */
package com.hihonor.cloudservice.support.api.auth;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.Executor;

/**
 * auth.
 * Runs auth service tasks on a shared executor
 */

public class AuthThread {
    private static final String TAG = "AuthThread";
    private static final Executor EXECUTOR = ExecutorsUtil.getAuthServiceThreadExecutor();

    public static void execute(Runnable runnable) {
        try {
            EXECUTOR.execute(runnable);
        } catch (Throwable throwable) {
            LogX.e(TAG, "exception when execute runnable", true);
        }
    }
}

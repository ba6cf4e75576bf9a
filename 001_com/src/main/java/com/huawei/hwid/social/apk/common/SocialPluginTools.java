/*
 * Starts a named thread called LogoutIM with the shared uncaught-exception handler and waits for
 * it up to the given number of milliseconds.
 */
package com.huawei.hwid.social.apk.common;

import android.content.Context;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class SocialPluginTools {
    public static final String TAG = "SocialPluginTools";

    public static void logoutIM(Context context, long miniSecond) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        thread.setUncaughtExceptionHandler(BaseUtil.getUncaughtExceptionHandler());
        thread.setName("LogoutIM");
        thread.start();
        try {
            // join(0) waits until the thread ends and a negative value throws
            // IllegalArgumentException; an interrupt is only logged, and the method then returns.
            thread.join(miniSecond);
        } catch (InterruptedException e) {
            LogX.w(TAG, "warn = " + e.getClass().getSimpleName(), true);
        }
    }
}

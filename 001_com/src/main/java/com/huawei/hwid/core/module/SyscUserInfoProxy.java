/*
 * Creates a SyscUserInfo for a context and starts its check, logging instead of failing when the
 * context is null.
 */
package com.huawei.hwid.core.module;

import android.content.Context;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.SyscUserInfo;

public class SyscUserInfoProxy {
    public static final String TAG = "SyscUserInfoProxy";

    /**
     * Returns null for a null context after logging, so callers must check the result.
     */
    public static SyscUserInfo newInstance(Context context) {
        if (context != null) {
            return new SyscUserInfo(context);
        }
        LogX.i(TAG, "context is null", true);
        return null;
    }

    /**
     * A null context makes this a no-op apart from the log line written by newInstance.
     */
    public static void startCheck(Context context) {
        SyscUserInfo syscUserInfo = newInstance(context);
        if (syscUserInfo != null) {
            syscUserInfo.startCheck();
        }
    }
}

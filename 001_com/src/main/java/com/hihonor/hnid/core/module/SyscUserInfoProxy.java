/*
 * Builds SyscUserInfo objects and starts their check; a null context is logged and yields null
 * instead of an instance.
 */
package com.hihonor.hnid.core.module;

import android.content.Context;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.SyscUserInfo;

public class SyscUserInfoProxy {
    private static final String TAG = "SyscUserInfoProxy";

    private SyscUserInfoProxy() {
    }

    public static SyscUserInfo newInstance(Context context) {
        if (context == null) {
            LogX.i(TAG, "context is null", true);
            return null;
        }
        return new SyscUserInfo(context);
    }

    public static void startCheck(Context context) {
        SyscUserInfo newInstance = newInstance(context);
        // A null context therefore makes startCheck do nothing.
        if (newInstance != null) {
            newInstance.startCheck();
        }
    }
}

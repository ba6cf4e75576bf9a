/*
 * Process-wide singleton receiver. Its message handler only logs the isFromLoginPassword boolean
 * extra, which reads false when absent, and it skips even that when the intent is null.
 */
package com.hihonor.hnid.common.innercall.innerbroadcast;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class LoginSuccessAnonymousReceiver extends SafeBroadcastReceiver {
    private static LoginSuccessAnonymousReceiver mInstance;

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i(TAG, "onReceive: LoginSuccessAnonymousReceiver", true);
        if (intent != null) {
            LogX.i(TAG,
                "isFromLoginByPassword==" + intent.getBooleanExtra("isFromLoginPassword", false),
                true);
        }
    }

    private static final String TAG = "LoginSuccessAnonymousReceiver";

    private LoginSuccessAnonymousReceiver() {
    }

    /**
     * Creation and return both run under the class lock, so concurrent first calls still produce
     * exactly one instance.
     */
    public static LoginSuccessAnonymousReceiver getInstance() {
        synchronized (LoginSuccessAnonymousReceiver.class) {
            if (mInstance == null) {
                mInstance = new LoginSuccessAnonymousReceiver();
            }
            return mInstance;
        }
    }
}

/*
 * Broadcast receiver for a successful login, created lazily as one shared instance. On receipt it
 * only logs whether the login came from a password. It keeps no other state.
 */
package com.huawei.hwid.common.innercall.innerbroadcast;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 登录成功广播
 *
 */
public class LoginSuccessAnonymousReceiver extends SafeBroadcastReceiver {
    public static final String TAG = "LoginSuccessAnonymousReceiver";

    public static LoginSuccessAnonymousReceiver mInstance;

    public static LoginSuccessAnonymousReceiver getInstance() {
        // Locking on the class object makes concurrent first calls create a single instance.
        synchronized (LoginSuccessAnonymousReceiver.class) {
            if (mInstance == null) {
                mInstance = new LoginSuccessAnonymousReceiver();
            }
        }
        return mInstance;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i(TAG, "onReceive: LoginSuccessAnonymousReceiver", true);
        if (intent != null) {
            // A missing extra defaults to false.
            boolean isFromLoginPassword = intent.getBooleanExtra("isFromLoginPassword", false);
            LogX.i(TAG, "isFromLoginByPassword==" + isFromLoginPassword, true);
        }
    }

}

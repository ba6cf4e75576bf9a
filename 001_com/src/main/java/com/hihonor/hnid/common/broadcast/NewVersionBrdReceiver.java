/*
 * Receiver that, when it gets the new-version action, asks the update tool to show its update-APK
 * dialog over the activity given at construction. It ignores every other action.
 */
package com.hihonor.hnid.common.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class NewVersionBrdReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "NewVersionBrdReceiver";
    /**
     * Held for the receiver's lifetime and passed as is to the update dialog call.
     */
    private Activity baseActivity;

    public NewVersionBrdReceiver(Activity activity) {
        this.baseActivity = activity;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String action = intent.getAction();
        // The isEmpty check rejects a null or empty action before the exact match on the
        // new-version action string.
        if (!TextUtils.isEmpty(action) && "com.hihonor.id.newversion".equals(action)) {
            LogX.i(TAG, "received new version broadcast", true);
            CheckUpdateVersionTools.getInstance().startUpdateApkActivityDialog(this.baseActivity);
        }
    }
}

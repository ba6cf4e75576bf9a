/*
 * Receiver that acts only on the com.hihonor.id.newversion action. It looks up
 * CheckUpdateVersionTools for the application-wide context and asks it to open the update dialog
 * over the Activity supplied at construction. Empty or other actions are ignored.
 */
package com.huawei.hwid.common.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.CheckUpdateVersionTools;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 检测新版本广播接收器
 */
public class NewVersionBrdReceiver extends SafeBroadcastReceiver {
    public final static String TAG = "NewVersionBrdReceiver";

    /**
     * Used only as the host for the update dialog; the tools instance itself is built from
     * ApplicationContext, not from this Activity.
     */
    public Activity baseActivity;

    public NewVersionBrdReceiver(Activity base) {
        this.baseActivity = base;
    }

    /**
     * <广播类型判断>
     */
    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        if ("com.hihonor.id.newversion".equals(action)) {
            LogX.i(TAG, "received new version broadcast", true);

            ApplicationContext appContext = ApplicationContext.getInstance();
            Context appContextTemp = appContext.getContext();
            CheckUpdateVersionTools instance = CheckUpdateVersionTools
                    .getInstance(appContextTemp);
            instance.startUpdateApkActivityDialog(baseActivity);
        }
    }

}

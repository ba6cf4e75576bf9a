/*
 * Handles the inner remove-account broadcast by clearing the application-wide account cache. A
 * null intent or a missing application context ends the call with only a log line.
 */
package com.huawei.hwid.common.innercall.innerbroadcast;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.util.log.LogX;

/**
 * 删除账号广播
 *
 */
public class RmAccountBroadcast extends HwidInnerBroadcastEntity {
    public static final String TAG = "RmAccountBroadcast";

    @Override
    public void onReceiveInnerBroadcast(Intent intent) {
        if (intent == null) {
            LogX.i(TAG, "onReceiveInnerBroadcast,intent is null", true);
            return;
        }
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.i(TAG, "context is null", true);
            return;
        }
        // The intent's contents are not read. Its arrival alone triggers the clearing.
        HwIDApplicationContext.getInstance(context).clearHwidCache();
    }
}

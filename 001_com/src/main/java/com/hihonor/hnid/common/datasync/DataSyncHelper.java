/*
 * Sends the cross-process data-sync broadcast. Each call builds an intent with the shared action,
 * aimed only at the account app package, and adds the sending process name, the reason as an
 * integer code and optional data. The intent is then sent requiring the shared permission, and
 * receivers use the process name to skip their own broadcasts.
 */
package com.hihonor.hnid.common.datasync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * DataSync数据同步通知
 */
public class DataSyncHelper {
    private static final String TAG = "DataSyncHelper";

    /**
     * 发送广播
     * @param context Context
     * @param reason reason
     */
    public static void notify(@Nullable Context context, @NonNull DataSyncReason reason) {
        // Delegates with no data, so the broadcast carries no data extra.
        notify(context, reason, null);
    }

    /**
     * 通知数据同步
     * @param context Context
     * @param reason 数据同步原因
     * @param data 非必选项，可用于携带额外数据，如应用ID
     */
    public static void notify(@Nullable Context context, @NonNull DataSyncReason reason, @Nullable String data) {
        LogX.i(TAG, "notify, reason: " + reason + ", data: " + data, true);
        if (context == null) {
            LogX.e(TAG, "context is null, notify fail!", true);
            return;
        }

        Intent intent = new Intent(DataSyncBroadcast.ACTION);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        // The receiver compares this name with its own process name and drops broadcasts its own
        // process sent.
        intent.putExtra(DataSyncBroadcast.KEY_SEND_PROCESS, ProcessUtil.getProcessName(context));
        // The reason travels as its ordinal code and is turned back with DataSyncReason.fromInt on
        // receipt.
        intent.putExtra(DataSyncBroadcast.KEY_REASON, reason.toInt());
        // Null or empty data adds no extra, so the receiver reads null for it.
        if (!TextUtils.isEmpty(data)) {
            intent.putExtra(DataSyncBroadcast.KEY_DATA, data);
        }
        context.sendBroadcast(intent, DataSyncBroadcast.PERMISSION);
    }
}

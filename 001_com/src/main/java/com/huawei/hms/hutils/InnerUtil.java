/*
 * Small helpers for intents and service binding. One marks an intent with a boolean extra; the
 * other unbinds a service and logs any exception.
 */
package com.huawei.hms.hutils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import lib.base.common.util.log.Logger;

public class InnerUtil {
    public static final String TAG = "InnerUtil";

    public static void setFromHMSSdk(Intent intent) {
        if (null != intent) {
            intent.putExtra("from_hms_sdk", true);
        }
    }

    public static void unBindServiceCatchException(Context context, ServiceConnection connection) {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound.
            // That case lands in the catch.
            context.unbindService(connection);
        } catch (Exception e) {
            Logger.error(TAG, "On unBindServiceException:" + e.getMessage());
        }
    }
}

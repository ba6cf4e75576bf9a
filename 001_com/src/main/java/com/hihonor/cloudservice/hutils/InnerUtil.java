/*
 * Two helpers for service calls: one marks an intent with a true boolean extra under the
 * cloud-service key, and the other unbinds a service connection, logging any failure instead of
 * throwing it.
 */
package com.hihonor.cloudservice.hutils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.hihonor.cloudservice.core.common.message.InnerServiceAvailability;
import com.hihonor.hnid.common.util.log.LogX;

public class InnerUtil {
    public static final String TAG = "InnerUtil";

    public static void setFromCloudServiceSSdk(Intent intent) {
        if (null != intent) {
            intent.putExtra(InnerServiceAvailability.KEY_FROM_CLOUD_SERVICE, true);
        }
    }

    public static void unBindServiceCatchException(Context context, ServiceConnection connection) {
        try {
            // Android throws IllegalArgumentException when the connection is not bound, so
            // catching here lets callers unbind more than once.
            context.unbindService(connection);
        } catch (Exception e) {
            LogX.e(TAG, "On unBindServiceException:" + e.getMessage(), true);
        }
    }
}

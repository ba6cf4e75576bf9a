/*
 * Posts the notification that invites the user to open the account center welcome screen. It
 * cancels any earlier notification with the same id before posting the new one, builds a one-shot
 * pending intent to an activity in the account package, and styles the message according to the
 * system version.
 */
package com.huawei.hwid.simchange.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.notification.BaseNotification;

public class SimNotificationUtil {
    private static final String TAG = "SimNotificationUtil";

    public static void showNotification(Context context, String appNameForNotification, String simBindNotify) {
        LogX.i(TAG, "showNotification", true);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id 10015 is used for cancel and notify, so at most one of these notifications
        // is shown at a time.
        notificationManager.cancel(10015);
        NotificationCompat.Builder builder = BaseNotification.newInstance(context, null).getBuilder();
        Intent intent = new Intent("com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("isGoToWelcome", true);
        intent.addFlags(32);
        // FLAG_ONE_SHOT lets the pending intent be sent only once, so a second tap cannot launch
        // the activity again.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setTicker(appNameForNotification).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setDefaults(1).setContentIntent(pendingIntent);
        // Both branches set the same title and text; only the non-EMUI5 branch adds the large
        // account icon.
        if (!BaseUtil.isEmui5()) {
            builder.setLargeIcon(
                    BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.cs_account_icon_honor_id))
                    .setSmallIcon(BaseUtil.getNotificationIcon()).setContentText(appNameForNotification)
                    .setContentTitle(simBindNotify);
        } else {
            builder.setSmallIcon(BaseUtil.getNotificationIcon()).setContentTitle(simBindNotify)
                    .setContentText(appNameForNotification);
        }
        notificationManager.notify(10015, builder.build());
        LogX.i(TAG, "showNotification exit", true);
    }
}

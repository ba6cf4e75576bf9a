/*
 * Posts a one-time local notification when the agreement version built into the code is newer than
 * the one stored in credential-encrypted shared preferences. checkAgreementUpdate reads the stored
 * value and compares it with the constant through checkVersionIsUpdate, which parses both as
 * integers. When the constant is newer, it calls sendAgreementNotification and then stores the
 * constant. The notification is built with NotificationCompat on a fixed channel and id, and
 * tapping it starts an activity for a fixed action inside one package.
 */
package com.hihonor.hnid.common.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.HnIdCeSharedPreferences;
import com.hihonor.hnid.common.util.log.LogX;

public class PrivacyLocalNoticeUtil {
    private static final String ACTION_PRIVACY_STATEMENT = "com.dorbebex.id.action.OOBE_Magic";
    private static final String AGREEMENT_UPDATE = "agreement_update";
    private static final String AGREEMENT_UPDATE_KEY = "agreement_update_key";
    /**
     * Compared as an integer with the stored value, so only raising this number makes devices that
     * already hold an older value show the notice again.
     */
    private static final String AGREEMENT_UPDATE_VERSION = "20231201";
    private static final String CHANNEL_ID = "Hnid default Channel";
    private static final int NOTIFY_ID = 10016;
    private static final String TAG = "PrivacyLocalNoticeUtil";

    public static void checkAgreementUpdate(Context context) {
        LogX.i("PrivacyLocalNoticeUtil", "checkAgreementUpdate enter", true);
        HnIdCeSharedPreferences sharedPreferences = new HnIdCeSharedPreferences(context, AGREEMENT_UPDATE);
        // The empty default means nothing has been stored yet under this key.
        String updateVer = sharedPreferences.getString(AGREEMENT_UPDATE_KEY, "");
        if (TextUtils.isEmpty(updateVer)) {
            // When nothing is stored yet, the current version is recorded without notifying, so a
            // device only gets the notice after a later increase of the constant.
            sharedPreferences.saveString(AGREEMENT_UPDATE_KEY, AGREEMENT_UPDATE_VERSION);
        } else if (checkVersionIsUpdate(AGREEMENT_UPDATE_VERSION, updateVer)) {
            sendAgreementNotification(context, context.getResources().getString(R.string.honor_app_name), context.getResources().getString(R.string.hnid_personal_information_notice_change));
            // Saved after sending so the next call compares equal and stays silent. If sending
            // throws, this save is skipped and the notice is retried on a later call.
            sharedPreferences.saveString(AGREEMENT_UPDATE_KEY, AGREEMENT_UPDATE_VERSION);
        } else {
            LogX.i("PrivacyLocalNoticeUtil", "checkVersionIsUpdate is false", true);
        }
    }

    /**
     * True only when both strings parse and the new number is strictly greater: "5" against "4"
     * gives true, "5" against "5" gives false, and any unparsable input such as "abc" gives false.
     */
    private static boolean checkVersionIsUpdate(String newVerStr, String oldVerStr) {
        try {
            int newVer = Integer.parseInt(newVerStr);
            int oldVer = Integer.parseInt(oldVerStr);
            LogX.i("PrivacyLocalNoticeUtil", "checkVersionIsUpdate newVer=" + newVer + " oldVer=" + oldVer, true);
            if (newVer > oldVer) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            LogX.i("PrivacyLocalNoticeUtil", "checkVersionIsUpdate numberFormatException", true);
            return false;
        }
    }

    public static void sendAgreementNotification(Context context, String contentTitle, String contentText) {
        LogX.i("PrivacyLocalNoticeUtil", "sendAgreementNotification", true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Removes any earlier notice with the same id before posting, so at most one copy is
        // shown.
        notificationManager.cancel(NOTIFY_ID);
        Intent intent = new Intent(ACTION_PRIVACY_STATEMENT);
        // Restricting the intent to one package keeps the action from resolving to activities in
        // other apps.
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isFromNotification", true);
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= 31) {
            pi = PendingIntent.getActivity(context, 0, intent, 1140850688);
        } else {
            pi = PendingIntent.getActivity(context, 0, intent, 1073741824);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Notification channels exist only from API 26. Creating the channel again with the same
        // id on later calls keeps any settings the user changed.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.hnid_title_notice_zj), 3);
            channel.enableLights(true);
            channel.setLightColor(-16711936);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder.setTicker(contentText).setWhen(System.currentTimeMillis()).setAutoCancel(true).setTimeoutAfter(31536000000L).setDefaults(1).setContentIntent(pi);
        // On Magic 5 the large icon is left out. Both branches set the same small icon and text.
        if (!BaseUtil.isMagic5()) {
            notificationBuilder.setLargeIcon(BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.cs_account_icon_honor_id)).setSmallIcon(BaseUtil.getNotificationIcon()).setContentText(contentText);
        } else {
            notificationBuilder.setSmallIcon(BaseUtil.getNotificationIcon()).setContentText(contentText);
        }
        // BigTextStyle lets the full text show when the notification is expanded, instead of one
        // truncated line.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        notificationManager.notify((int) NOTIFY_ID, notificationBuilder.build());
    }
}

/*
 * Builds and shows the SIM-change notification and keeps its receivers and analytics state in
 * static fields shared across calls. showLoginNotification loads the stored notice and builds at
 * once, or first downloads and rounds a large icon on a pool thread. buildNotification fills each
 * empty field with a resource string or the default deeplink, attaches one-shot content and delete
 * PendingIntents, shows the notification, registers the receivers and reports an analytics event.
 * A delete broadcast unregisters both receivers, while a locale change rebuilds the notification
 * so fallback strings follow the new language.
 */
package com.hihonor.hnid.simchange.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixdario.fido.asmapi.BaseNotification;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.DownloadImageUtil;
import com.ixdario.fido.asmapi.NotificationMessage;
import com.ixdario.fido.asmapi.SimCardNoticeManager;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.simchange.receiver.SimChangeReceiver;
import com.hihonor.hnid20.login.setting.sim.SimCardChangeNoticeEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

public class SimNotificationUtil {
    private static final String TAG = "SimNotificationUtil";
    /**
     * Analytics transaction id of the most recently built notification, replaced under the class
     * lock in buildNotification.
     */
    public static String transId = "";
    /**
     * Non-null means registered; registerReceivers uses it as its only guard before registering
     * both receivers.
     */
    public static BroadcastReceiver deletedReceiver;
    /**
     * Set back to null by unregisterReceivers, so a later registration creates a fresh receiver.
     */
    public static BroadcastReceiver localeChangedReceiver;
    /**
     * One map reused for every event: buildNotification clears and refills it, so a caller holding
     * the returned map sees later overwrites.
     */
    public static Map<String, String> eventParams = new HashMap<>();

    public static void sendNotification(Context context, NotificationMessage notificationMessage, SimCardChangeNoticeEntity simCardChangeNoticeEntity) {
        buildNotification(context, notificationMessage, simCardChangeNoticeEntity);
    }

    /**
     * Returns the shared map itself, not a copy, so it still carries the transID, title and other
     * fields of the last built notification.
     */
    public static Map<String, String> putActivityParam(String activityName) {
        eventParams.put("Activity", activityName);
        return eventParams;
    }

    /**
     * Synchronized on the class so two concurrent builds cannot both see null and register twice.
     * Once deletedReceiver is set, the method returns at the first check without looking at
     * localeChangedReceiver. Example: the first call registers both; a second call logs "is exist"
     * and returns.
     */
    public static synchronized void registerReceivers() {
        IntentFilter deletedFilter;
        IntentFilter localeFilter;
        if (deletedReceiver != null) {
            LogX.i(TAG, "simNotificationDeletedReceiver is exist", true);
            return;
        }
        LogX.i(TAG, "simNotificationDeletedReceiver is null", true);
        deletedFilter = new IntentFilter();
        deletedFilter.addAction("com.hihonor.id.ACTION_SIM_NOTIFICATION_DELETED");
        deletedReceiver = new SimNotificationDeletedReceiver();
        BroadcastUtils.registerReceiver(ApplicationContext.getInstance().getContext(), deletedReceiver, deletedFilter);
        if (localeChangedReceiver != null) {
            LogX.i(TAG, "simNotificationLocaleChangedReceiver is exist", true);
            return;
        }
        LogX.i(TAG, "simNotificationLocaleChangedReceiver is null", true);
        localeFilter = new IntentFilter();
        localeFilter.addAction("android.intent.action.LOCALE_CHANGED");
        // Registered on the application context, so it stays active after the caller's Context is
        // gone, until unregisterReceivers runs.
        localeChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    LogX.i(SimNotificationUtil.TAG, "onReceive action is null", true);
                    return;
                }
                LogX.i(SimNotificationUtil.TAG, "onReceive intent.getAction(): " + action, true);
                if (action.equals("android.intent.action.LOCALE_CHANGED")) {
                    LogX.i(SimNotificationUtil.TAG, "LOCALE_CHANGED showLoginNotification", true);
                    // Reloads the notice and rebuilds, so resource strings used as fallbacks are
                    // fetched again under the new locale.
                    SimNotificationUtil.showLoginNotification(context);
                }
            }
        };
        ApplicationContext.getInstance().getContext().registerReceiver(localeChangedReceiver, localeFilter);
    }

    /**
     * Three paths: no stored notice shows defaults only, a notice without a large icon is built on
     * the calling thread, and one with a large icon is built on a pool thread after the download.
     */
    public static void showLoginNotification(final Context context) {
        LogX.i(TAG, "showNotification", true);
        final NotificationMessage notificationMessage = new NotificationMessage();
        final SimCardChangeNoticeEntity noticeEntity = SimCardNoticeManager.getInstance().loadNotice();
        if (noticeEntity == null) {
            buildNotification(context, notificationMessage, null);
        } else if (TextUtils.isEmpty(noticeEntity.getLargeIcon())) {
            buildNotification(context, notificationMessage, noticeEntity);
        } else {
            // The large icon is downloaded off the main thread before the notification is shown
            CoreThreadPool.getInstance().execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // A null download still sends the notification, just without a large icon.
                    Bitmap downloadBitmap = DownloadImageUtil.downloadBitmap(noticeEntity.getLargeIcon());
                    if (downloadBitmap != null) {
                        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.cs_16_dp);
                        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
                        // Crops to a square, scales to 80dp per side and rounds with a 16dp
                        // radius; the raw download is used if the rounded result is null.
                        Bitmap roundedCornerBitmap = BitmapDecodeUtil.getRoundedCornerBitmap(BitmapDecodeUtil.uniformScaleBitmap(BitmapDecodeUtil.makeSquareBitmap(downloadBitmap), iconSize, iconSize), cornerRadius);
                        if (roundedCornerBitmap == null) {
                            notificationMessage.setIcon(downloadBitmap);
                        } else {
                            notificationMessage.setIcon(roundedCornerBitmap);
                        }
                    }
                    SimNotificationUtil.sendNotification(context, notificationMessage, noticeEntity);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    public static void buildNotification(Context context, NotificationMessage notificationMessage, SimCardChangeNoticeEntity simCardChangeNoticeEntity) {
        PendingIntent contentIntent;
        String smallIcon;
        String content;
        String title;
        String deeplink;
        String buttonLabel;
        String largeIcon;
        // Null input returns before anything is shown, so no receivers are registered and no event
        // is reported.
        if (context == null || notificationMessage == null) {
            return;
        }
        notificationMessage.setIconResId(10015);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationMessage.setPriority(4);
        }
        // Without an entity every field starts empty and falls through to its fallback below;
        // analytics then logs empty icon strings.
        if (simCardChangeNoticeEntity != null) {
            smallIcon = simCardChangeNoticeEntity.getSmallIcon();
            content = simCardChangeNoticeEntity.getContent();
            title = simCardChangeNoticeEntity.getTitle();
            deeplink = simCardChangeNoticeEntity.getDeeplink();
            buttonLabel = simCardChangeNoticeEntity.getButtonLabel();
            largeIcon = simCardChangeNoticeEntity.getLargeIcon();
        } else {
            smallIcon = "";
            largeIcon = "";
            content = "";
            title = "";
            deeplink = "";
            buttonLabel = "";
        }
        if (TextUtils.isEmpty(smallIcon)) {
            notificationMessage.setBadgeCount(R.raw.hnid_icon_gear);
        } else {
            // getIdentifier returns 0 when no raw resource of that name exists in this package.
            // Example: an unknown icon name resolves to 0 and the gear resource is used instead.
            int identifier = context.getResources().getIdentifier(smallIcon, "raw", context.getPackageName());
            if (identifier == 0) {
                notificationMessage.setBadgeCount(R.raw.hnid_icon_gear);
            } else {
                notificationMessage.setBadgeCount(identifier);
            }
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.hnid_sim_notify_title);
        }
        notificationMessage.setTitle(title);
        if (TextUtils.isEmpty(content)) {
            content = context.getString(R.string.hnid_sim_notify_content);
        }
        notificationMessage.setContent(content);
        if (TextUtils.isEmpty(deeplink)) {
            deeplink = "hihonorid://com.hihonor.id/AccountCenter";
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(deeplink));
        // Restricting the package keeps the VIEW intent on this app rather than any handler of the
        // URI.
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isGoToWelcome", true);
        intent.putExtra("send_sim_loaded_notification", true);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // From Android 12 on the pending intents must also be flagged immutable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The two flag sets differ only by FLAG_IMMUTABLE.
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        if (TextUtils.isEmpty(buttonLabel)) {
            buttonLabel = context.getString(R.string.hnid_sim_notify_button);
        }
        // Button and tap share one FLAG_ONE_SHOT PendingIntent, so once either sends it, the other
        // can no longer send it.
        notificationMessage.setAction(new NotificationCompat.Action(0, buttonLabel, contentIntent));
        notificationMessage.setContentIntent(contentIntent);
        notificationMessage.setFlags(32);
        // Dismissal sends this broadcast addressed to SimNotificationDeletedReceiver by class, and
        // that receiver is what unregisters both receivers.
        Intent deleteIntent = new Intent("com.hihonor.id.ACTION_SIM_NOTIFICATION_DELETED");
        deleteIntent.setClass(context, SimNotificationDeletedReceiver.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationMessage.setDeleteIntent(PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            notificationMessage.setDeleteIntent(PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_ONE_SHOT));
        }
        BaseNotification.create(context, notificationMessage).show();
        // Runs only after show(), and again on every rebuild; the guard in registerReceivers makes
        // repeat calls return early.
        registerReceivers();
        // The class lock serialises the clear-and-refill of the shared map and transId, and is the
        // same lock registerReceivers holds.
        synchronized (SimNotificationUtil.class) {
            transId = BaseUtil.createNewTransID(context);
            eventParams.clear();
            eventParams.put("transID", transId);
            // Icon fields are logged as the entity gave them, while title, content and button
            // label are logged after their fallbacks.
            eventParams.put("icon", smallIcon);
            eventParams.put("title", title);
            eventParams.put("content", content);
            eventParams.put("largeIcon", largeIcon);
            eventParams.put("buttonLabel", buttonLabel);
            eventParams.put("Activity", SimChangeReceiver.class.getSimpleName());
            HiAnalyticsUtil.getInstance().onEventReport("SEND_SIM_LOADED_NOTIFICATION", eventParams, "sim_change_notification");
        }
        LogX.i(TAG, "showNotification exit", true);
    }

    /**
     * Replaces whatever is posted under id 10015 by cancelling that id first and then notifying
     * with the same id.
     */
    public static void showTextNotification(Context context, String content, String title) {
        PendingIntent contentIntent;
        LogX.i(TAG, "showNotification", true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(10015);
        NotificationCompat.Builder createBuilder = BaseNotification.create(context, null).createBuilder();
        // Unlike the SIM notification, this opens its target by action and omits the
        // send_sim_loaded_notification extra.
        Intent intent = new Intent("com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isGoToWelcome", true);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        createBuilder.setTicker(content).setWhen(System.currentTimeMillis()).setAutoCancel(true).setTimeoutAfter(31536000000L).setDefaults(NotificationCompat.DEFAULT_SOUND).setContentIntent(contentIntent);
        // The large icon is set only when isMagic5 returns false; otherwise just the small icon,
        // title and text are set.
        if (!BaseUtil.isMagic5()) {
            createBuilder.setLargeIcon(BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.cs_account_icon_honor_id)).setSmallIcon(BaseUtil.getNotificationIcon()).setContentText(content).setContentTitle(title);
        } else {
            createBuilder.setSmallIcon(BaseUtil.getNotificationIcon()).setContentTitle(title).setContentText(content);
        }
        notificationManager.notify(10015, createBuilder.build());
        LogX.i(TAG, "showNotification exit", true);
    }

    /**
     * Each field is nulled even when unregistering throws, so a failed unregister never stops the
     * next registerReceivers call from registering again.
     */
    public static void unregisterReceivers() {
        if (deletedReceiver != null) {
            try {
                ApplicationContext.getInstance().getContext().unregisterReceiver(deletedReceiver);
            } catch (Exception e) {
                LogX.i(TAG, "unregisterDeletedReceiver error :" + e.getMessage(), true);
            }
            deletedReceiver = null;
        }
        if (localeChangedReceiver != null) {
            try {
                ApplicationContext.getInstance().getContext().unregisterReceiver(localeChangedReceiver);
            } catch (Exception e) {
                LogX.i(TAG, "unregisterLocaleChangedReceiver error :" + e.getMessage(), true);
            }
            localeChangedReceiver = null;
        }
    }
}

/*
 * Reacts to SIM state broadcasts by passing each SIM_STATE_CHANGED event to SimStateManager. For a
 * READY card on a listed device model with no account signed in, it then shows a login
 * notification. The time of the last notification is kept in account preferences under a fixed
 * key, and saveNoticeTime both shows the notification and stores that time. The first qualifying
 * event always notifies; after that, a new notification appears at most once per interval from
 * IpCountryUtil.getSimNotifyDiff, which is read as minutes. The ServiceConnection callbacks only
 * log.
 */
package com.hihonor.hnid.simchange.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.ixdario.fido.asmapi.SimStateManager;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.simchange.utils.SimNotificationUtil;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Listens for SIM state changes and, when no account is logged in, shows a login notification
 * no more often than the configured interval.
 */
public final class SimChangeReceiver extends SafeBroadcastReceiver implements ServiceConnection {
    private static final String TAG = "SimChangeReceiver";
    private static final String SAVE_SIM_CHANGE_NOTIFY_KEY = "sim-card-change-notice";
    private static final String EXTRA_KEY_SS = "ss";
    private static final String SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
    private static final long SIXT = 60L;
    private static final long SEC = 1000L;

    /**
     * Single shared receiver; the constructor is private, so registrations go through this
     * instance.
     */
    public static SimChangeReceiver instance = new SimChangeReceiver();

    private SimChangeReceiver() {
    }

    public static SimChangeReceiver getInstance() {
        return instance;
    }

    /**
     * Shows the notification first, then records the time it went out.
     */
    public final void saveNoticeTime(Context context, long value) {
        SimNotificationUtil.showLoginNotification(context);
        AccountInfoPreferences.getInstance(context).saveLong(SAVE_SIM_CHANGE_NOTIFY_KEY, value);
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String action = "";
        String state = "";

        // Broadcasts without extras are dropped before the action is even read.
        if (intent == null || intent.getExtras() == null) {
            LogX.e(TAG, "intent == null ||intent.getExtras() == null", true);
            return;
        }
        // Any exception while reading leaves action or state as empty strings, which then fail the
        // checks below.
        try {
            action = intent.getAction();
            state = intent.getExtras().getString(EXTRA_KEY_SS);
            LogX.i(TAG, "enter BroadcastReceiver state : " + state, true);
        } catch (Exception e) {
            LogX.w(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }

        if (!SIM_STATE_CHANGED.equalsIgnoreCase(action)) {
            return;
        }

        // Every SIM state change is forwarded here, whatever the card state or account status.
        SimStateManager.getInstance().notifySimStateChanged(context);

        if (!"READY".equals(state)) {
            return;
        }
        if (!SiteCountryDataManager.getInstance().isSimChangeNotice(Build.MODEL)) {
            LogX.i(TAG, "not on the list.", true);
            return;
        }

        boolean hasAccount = BaseUtil.checkHasAccount(context);
        LogX.i(TAG, "checkHasAccount state : " + hasAccount, true);
        if (!hasAccount) {
            long lastNotifyTime = AccountInfoPreferences.getInstance(context)
                    .getLong(SAVE_SIM_CHANGE_NOTIFY_KEY, 0L);
            LogX.i(TAG, "lastNotifyTime : " + lastNotifyTime, true);
            // A stored 0 means no notification has been shown yet, so one is shown right away.
            if (lastNotifyTime == 0L) {
                saveNoticeTime(context, System.currentTimeMillis());
                return;
            }

            long currentTime = System.currentTimeMillis();
            // The absolute value lets a clock set backwards still count as elapsed time. With a
            // 1440 minute interval, the threshold is 1440 × 60 × 1000 = 86,400,000 ms, so an event
            // 23 hours after the last notification is skipped.
            long diffTime = Math.abs(currentTime - lastNotifyTime);
            LogX.i(TAG, "simNotifyDiff() : " + IpCountryUtil.getSimNotifyDiff(), true);
            LogX.i(TAG, "diffTime : " + diffTime, true);
            // the interval is configured in minutes
            if (diffTime > IpCountryUtil.getSimNotifyDiff() * SIXT * SEC) {
                saveNoticeTime(context, currentTime);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogX.i(TAG, "onServiceConnected", true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogX.i(TAG, "onServiceDisconnected", true);
    }
}

/*
 * Listens for the broadcast sent when system dialogs are closed and turns its reason extra into
 * callbacks: a home key press goes to HomeKeyCallback and a recent-apps press goes to
 * RecentAppsCallback. Callers supply a context, attach callbacks with the setters, then call
 * register, and later call unregister. Callback fields are read on each broadcast, so they can be
 * replaced or cleared while the receiver is registered.
 */
package com.hihonor.iap.core.revicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * HomeKeyListener
 */
public class HomeKeyListener extends BroadcastReceiver {
    private static final String TAG = "HomeKeyListener";

    private static final String ACTION_CLOSE_SYSTEM_DIALOGS = "android.intent.action.CLOSE_SYSTEM_DIALOGS";

    private static final String REASON_KEY = "reason";

    private static final String REASON_HOME_KEY = "homekey";

    private static final String REASON_RECENT_APPS_KEY = "recentapps";

    /**
     * Both callback fields may stay null; onReceive checks each one before calling it.
     */
    public HomeKeyCallback homeKeyCallback;

    public RecentAppsCallback recentAppsCallback;

    public Context context;

    public HomeKeyListener(Context context){
        this.context = context;
    }

    /**
     * Leaves context null, so register and unregister fail inside their try blocks and only log
     * until the public context field is assigned.
     */
    public HomeKeyListener() {
    }

    public void setRecentAppsCallback(RecentAppsCallback recentAppsCallback) {
        this.recentAppsCallback = recentAppsCallback;
    }

    public void setHomeKeyCallback(HomeKeyCallback homeKeyPressCallback) {
        this.homeKeyCallback = homeKeyPressCallback;
    }

    /**
     * register
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        try {
            filter.addAction(ACTION_CLOSE_SYSTEM_DIALOGS);
            if (Build.VERSION.SDK_INT >= 33) {
                // Registering on the application context keeps the receiver independent of an
                // activity's lifetime. On API 33 and later, RECEIVER_NOT_EXPORTED keeps other apps
                // from sending broadcasts to it.
                context.getApplicationContext().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(this, filter);
            }
        } catch (Exception e) {
            ExceptionLogger.logError(e, StringBuilderUtil2.newStringBuilder("register exception =  "), TAG);
        }
    }

    /**
     * unregister
     */
    public void unregister() {
        try {
            // Unregistering a receiver that is not registered throws; the catch turns that into a
            // log line, so a repeated call does not propagate an exception.
            context.getApplicationContext().unregisterReceiver(this);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "unregisterReceiver exception =  " + e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            IapLogUtils.printlnError(TAG, "intent is null");
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action) || !ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            return;
        }
        // If reading the extra throws, reason stays null, so neither callback fires. Matching
        // below is exact and case-sensitive.
        String reason = null;
        try {
            reason = intent.getStringExtra(REASON_KEY);
            IapLogUtils.printlnDebug(TAG, "reason:" + reason);
        } catch (Exception e) {
            ExceptionLogger.logError(e, StringBuilderUtil2.newStringBuilder("exception: "), TAG);
        }
        if (REASON_HOME_KEY.equals(reason)) {
            if (homeKeyCallback != null) {
                homeKeyCallback.onHomeKeyPressed();
            }
        } else if (REASON_RECENT_APPS_KEY.equals(reason) && recentAppsCallback != null) {
            recentAppsCallback.onRecentAppsPressed();
        }
    }

    /**
     * recent apps key is pressed callback
     */
    public interface RecentAppsCallback {
        void onRecentAppsPressed();
    }

    /**
     * home key press callback
     */
    public interface HomeKeyCallback {
        void onHomeKeyPressed();
    }
}

/*
 * Turns close-system-dialogs broadcasts into callbacks according to their reason extra: "homekey"
 * calls HomeKeyCallback.onHomeKey and "recentapps" calls RecentAppsListener.onRecentApps, each
 * only when that callback has been set, and any other reason is only logged. register and
 * unregister both go through the context field, which only the one-argument constructor sets, so
 * it must be non-null before either is called.
 */
package com.hihonor.iap.core.ui.revicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ServiceLocator;

public class HomeKeyListener extends BroadcastReceiver {
    public static final Logger LOGGER = ServiceLocator.getDefault().getOrNull(Logger.class);
    public Context context;
    public HomeKeyCallback homeKeyCallback;
    public RecentAppsListener recentAppsListener;

    public HomeKeyListener(Context context) {
        this.context = context;
    }

    public HomeKeyListener() {
    }

    public void setRecentAppsListener(RecentAppsListener recentAppsListener) {
        this.recentAppsListener = recentAppsListener;
    }

    public void setHomeKeyCallback(HomeKeyCallback homeKeyCallback) {
        this.homeKeyCallback = homeKeyCallback;
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Registering on the application context ties the receiver to the application rather than
        // to the caller's component; unregister must be called on this same instance to remove it.
        this.context.getApplicationContext().registerReceiver(this, intentFilter);
    }

    public void unregister() {
        this.context.getApplicationContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && "android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
            String stringExtra = intent.getStringExtra("reason");
            LOGGER.d("HomeKeyListener", "reason:" + stringExtra);
            // A missing reason extra yields null, which matches neither literal, so no callback
            // runs.
            if ("homekey".equals(stringExtra)) {
                if (this.homeKeyCallback != null) {
                    this.homeKeyCallback.onHomeKey();
                }
            } else if ("recentapps".equals(stringExtra) && this.recentAppsListener != null) {
                this.recentAppsListener.onRecentApps();
            }
        }
    }

    public interface RecentAppsListener {
        void onRecentApps();
    }

    public interface HomeKeyCallback {
        void onHomeKey();
    }
}

/*
 * Relays screen-on broadcasts to a single ScreenOnCallback. The owner constructs it with a
 * context, sets the callback and calls register. Later it calls unregister, which also clears the
 * stored context.
 */
package com.hihonor.iap.core.revicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * ScreenStatusListener
 */
public class ScreenStatusListener extends BroadcastReceiver {
    private static final String TAG = "ScreenStatusListener";

    public ScreenOnCallback screenOnCallback;

    public Context context;

    public ScreenStatusListener(Context context) {
        this.context = context;
    }

    public void setScreenOnCallback(ScreenOnCallback callback) {
        this.screenOnCallback = callback;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        try {
            filter.addAction(Intent.ACTION_SCREEN_ON);
            if (Build.VERSION.SDK_INT >= 33) {
                // Registered at runtime on the application context. On API 33 and later,
                // RECEIVER_NOT_EXPORTED keeps other apps from reaching the receiver.
                context.getApplicationContext().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(this, filter);
            }
        } catch (Exception e) {
            ExceptionLogger.logError(e, StringBuilderUtil2.newStringBuilder("register exception =  "), TAG);
        }
    }

    public void unregister() {
        try {
            context.getApplicationContext().unregisterReceiver(this);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "unregisterReceiver exception =  " + e);
        }
        // After this the instance has no context, so a later register or unregister throws inside
        // its try block and is only logged. Reuse needs the public context field reset or a new
        // instance.
        context = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            IapLogUtils.printlnError(TAG, "intent is null");
            return;
        }
        String action = intent.getAction();
        // A null or different action is ignored, and the callback is invoked only when one is set.
        if (action != null && action.equals(Intent.ACTION_SCREEN_ON)) {
            IapLogUtils.printlnDebug(TAG, "ACTION_SCREEN_ON");
            if (screenOnCallback != null) {
                screenOnCallback.onScreenOn();
            }
        }
    }

    /**
     * the callback method called when the screen is on
     */
    public interface ScreenOnCallback {
        void onScreenOn();
    }
}
